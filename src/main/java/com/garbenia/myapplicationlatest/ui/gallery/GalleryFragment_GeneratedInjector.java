/*
 * Declares one method that hands a GalleryFragment over for field injection.
 */
package com.garbenia.myapplicationlatest.ui.gallery;

public interface GalleryFragment_GeneratedInjector {
  void injectGalleryFragment(GalleryFragment galleryFragment);
}
