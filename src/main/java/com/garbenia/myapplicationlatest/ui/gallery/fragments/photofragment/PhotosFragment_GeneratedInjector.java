/*
 * Declares one method that hands a PhotosFragment over for field injection.
 */
package com.garbenia.myapplicationlatest.ui.gallery.fragments.photofragment;

public interface PhotosFragment_GeneratedInjector {
  void injectPhotosFragment(PhotosFragment photosFragment);
}
