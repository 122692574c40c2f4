/*
 * Writes a MediaPicker into a VideosHistoryFragment's mediaPicker field. injectMembers fetches it
 * from the provider kept since construction, and the static injectMediaPicker stores a
 * caller-supplied value without any check.
 */
package com.garbenia.myapplicationlatest.ui.history.fragment;

import com.example.media.media_picker.MediaPicker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideosHistoryFragment_MembersInjector implements MembersInjector<VideosHistoryFragment> {
  private final Provider<MediaPicker> mediaPickerProvider;

  public VideosHistoryFragment_MembersInjector(Provider<MediaPicker> mediaPickerProvider) {
    this.mediaPickerProvider = mediaPickerProvider;
  }

  public static MembersInjector<VideosHistoryFragment> create(
      Provider<MediaPicker> mediaPickerProvider) {
    return new VideosHistoryFragment_MembersInjector(mediaPickerProvider);
  }

  @Override
  public void injectMembers(VideosHistoryFragment instance) {
    // The provider runs on each call, so injecting the same fragment twice may leave it with a
    // different instance.
    injectMediaPicker(instance, mediaPickerProvider.get());
  }

  public static void injectMediaPicker(VideosHistoryFragment instance, MediaPicker mediaPicker) {
    instance.mediaPicker = mediaPicker;
  }
}
