/*
 * Declares one method that hands an AppsHistoryFragment over for field injection.
 */
package com.garbenia.myapplicationlatest.ui.history.fragment;

public interface AppsHistoryFragment_GeneratedInjector {
  void injectAppsHistoryFragment(AppsHistoryFragment appsHistoryFragment);
}
