/*
 * Interface with one method that takes a SendFragment for member injection.
 */
package com.garbenia.myapplicationlatest.ui.send;

public interface SendFragment_GeneratedInjector {
  void injectSendFragment(SendFragment sendFragment);
}
