/*
 * Sets an AudiosFragment's mediaPicker field from the provider kept since construction whenever
 * injectMembers is called. The static setter assigns the field directly, so the field must be
 * reachable from this package.
 */
package com.garbenia.myapplicationlatest.ui.gallery.fragments.audiofragment;

import com.example.media.media_picker.MediaPicker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudiosFragment_MembersInjector implements MembersInjector<AudiosFragment> {
  private final Provider<MediaPicker> mediaPickerProvider;

  public AudiosFragment_MembersInjector(Provider<MediaPicker> mediaPickerProvider) {
    this.mediaPickerProvider = mediaPickerProvider;
  }

  public static MembersInjector<AudiosFragment> create(Provider<MediaPicker> mediaPickerProvider) {
    return new AudiosFragment_MembersInjector(mediaPickerProvider);
  }

  @Override
  public void injectMembers(AudiosFragment instance) {
    // A null instance fails here with a NullPointerException on the field write.
    injectMediaPicker(instance, mediaPickerProvider.get());
  }

  public static void injectMediaPicker(AudiosFragment instance, MediaPicker mediaPicker) {
    instance.mediaPicker = mediaPicker;
  }
}
