/*
 * Writes a MediaPicker into a HistoryFragment's mediaPicker field each time injectMembers runs,
 * taking it from the provider stored at construction. The static setter lets a caller assign the
 * field directly.
 */
package com.garbenia.myapplicationlatest.ui.history;

import com.example.media.media_picker.MediaPicker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryFragment_MembersInjector implements MembersInjector<HistoryFragment> {
  private final Provider<MediaPicker> mediaPickerProvider;

  public HistoryFragment_MembersInjector(Provider<MediaPicker> mediaPickerProvider) {
    this.mediaPickerProvider = mediaPickerProvider;
  }

  public static MembersInjector<HistoryFragment> create(
      Provider<MediaPicker> mediaPickerProvider) {
    return new HistoryFragment_MembersInjector(mediaPickerProvider);
  }

  @Override
  public void injectMembers(HistoryFragment instance) {
    // A null provider result is stored unchanged, because neither method checks the value.
    injectMediaPicker(instance, mediaPickerProvider.get());
  }

  public static void injectMediaPicker(HistoryFragment instance, MediaPicker mediaPicker) {
    instance.mediaPicker = mediaPicker;
  }
}
