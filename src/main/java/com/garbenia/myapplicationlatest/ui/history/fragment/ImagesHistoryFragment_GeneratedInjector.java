/*
 * Declares one method that hands an ImagesHistoryFragment over for field injection.
 */
package com.garbenia.myapplicationlatest.ui.history.fragment;

public interface ImagesHistoryFragment_GeneratedInjector {
  void injectImagesHistoryFragment(ImagesHistoryFragment imagesHistoryFragment);
}
