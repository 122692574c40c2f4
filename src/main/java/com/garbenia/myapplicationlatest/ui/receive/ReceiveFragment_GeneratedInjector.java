/*
 * Interface with one method that takes a ReceiveFragment for member injection.
 */
package com.garbenia.myapplicationlatest.ui.receive;

public interface ReceiveFragment_GeneratedInjector {
  void injectReceiveFragment(ReceiveFragment receiveFragment);
}
