/*
 * Declares one method that hands a FilesHistoryFragment over for field injection.
 */
package com.garbenia.myapplicationlatest.ui.history.fragment;

public interface FilesHistoryFragment_GeneratedInjector {
  void injectFilesHistoryFragment(FilesHistoryFragment filesHistoryFragment);
}
