/*
 * Declares one method that hands a HistoryFragment over for field injection.
 */
package com.garbenia.myapplicationlatest.ui.history;

public interface HistoryFragment_GeneratedInjector {
  void injectHistoryFragment(HistoryFragment historyFragment);
}
