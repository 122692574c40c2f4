/*
 * Fills an ImagesHistoryFragment's mediaPicker field from the provider stored at construction each
 * time injectMembers is called. The static injectMediaPicker assigns the field directly, so the
 * field must stay visible from this package.
 */
package com.garbenia.myapplicationlatest.ui.history.fragment;

import com.example.media.media_picker.MediaPicker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImagesHistoryFragment_MembersInjector implements MembersInjector<ImagesHistoryFragment> {
  private final Provider<MediaPicker> mediaPickerProvider;

  public ImagesHistoryFragment_MembersInjector(Provider<MediaPicker> mediaPickerProvider) {
    this.mediaPickerProvider = mediaPickerProvider;
  }

  public static MembersInjector<ImagesHistoryFragment> create(
      Provider<MediaPicker> mediaPickerProvider) {
    return new ImagesHistoryFragment_MembersInjector(mediaPickerProvider);
  }

  @Override
  public void injectMembers(ImagesHistoryFragment instance) {
    // No value is cached here: every injection asks the provider again and overwrites the field.
    injectMediaPicker(instance, mediaPickerProvider.get());
  }

  public static void injectMediaPicker(ImagesHistoryFragment instance, MediaPicker mediaPicker) {
    instance.mediaPicker = mediaPicker;
  }
}
