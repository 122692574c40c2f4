/*
 * Declares one method that hands a VideosHistoryFragment over for field injection.
 */
package com.garbenia.myapplicationlatest.ui.history.fragment;

public interface VideosHistoryFragment_GeneratedInjector {
  void injectVideosHistoryFragment(VideosHistoryFragment videosHistoryFragment);
}
