/*
 * Assigns an AudiosHistoryFragment's mediaPicker field from the stored provider when injectMembers
 * runs. The static injectMediaPicker bypasses the provider and stores whatever value it is given,
 * null included.
 */
package com.garbenia.myapplicationlatest.ui.history.fragment;

import com.example.media.media_picker.MediaPicker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudiosHistoryFragment_MembersInjector implements MembersInjector<AudiosHistoryFragment> {
  private final Provider<MediaPicker> mediaPickerProvider;

  public AudiosHistoryFragment_MembersInjector(Provider<MediaPicker> mediaPickerProvider) {
    this.mediaPickerProvider = mediaPickerProvider;
  }

  public static MembersInjector<AudiosHistoryFragment> create(
      Provider<MediaPicker> mediaPickerProvider) {
    return new AudiosHistoryFragment_MembersInjector(mediaPickerProvider);
  }

  @Override
  public void injectMembers(AudiosHistoryFragment instance) {
    // The provider is asked at call time, so whether fragments share one instance depends on its
    // binding.
    injectMediaPicker(instance, mediaPickerProvider.get());
  }

  public static void injectMediaPicker(AudiosHistoryFragment instance, MediaPicker mediaPicker) {
    instance.mediaPicker = mediaPicker;
  }
}
