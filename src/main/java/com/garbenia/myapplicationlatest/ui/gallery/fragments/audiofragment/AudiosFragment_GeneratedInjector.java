/*
 * Declares one method that hands an AudiosFragment over for field injection.
 */
package com.garbenia.myapplicationlatest.ui.gallery.fragments.audiofragment;

public interface AudiosFragment_GeneratedInjector {
  void injectAudiosFragment(AudiosFragment audiosFragment);
}
