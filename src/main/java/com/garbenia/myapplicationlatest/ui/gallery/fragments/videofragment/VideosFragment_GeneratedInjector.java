/*
 * Declares one method that hands a VideosFragment over for field injection.
 */
package com.garbenia.myapplicationlatest.ui.gallery.fragments.videofragment;

public interface VideosFragment_GeneratedInjector {
  void injectVideosFragment(VideosFragment videosFragment);
}
