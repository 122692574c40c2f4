/*
 * Declares one method that hands an AudiosHistoryFragment over for field injection.
 */
package com.garbenia.myapplicationlatest.ui.history.fragment;

public interface AudiosHistoryFragment_GeneratedInjector {
  void injectAudiosHistoryFragment(AudiosHistoryFragment audiosHistoryFragment);
}
