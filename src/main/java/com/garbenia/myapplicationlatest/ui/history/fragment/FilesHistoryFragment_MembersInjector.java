/*
 * Puts a MediaPicker into a FilesHistoryFragment's mediaPicker field. injectMembers draws the
 * value from the provider given at construction, and the static setter assigns a value the caller
 * supplies.
 */
package com.garbenia.myapplicationlatest.ui.history.fragment;

import com.example.media.media_picker.MediaPicker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilesHistoryFragment_MembersInjector implements MembersInjector<FilesHistoryFragment> {
  private final Provider<MediaPicker> mediaPickerProvider;

  public FilesHistoryFragment_MembersInjector(Provider<MediaPicker> mediaPickerProvider) {
    this.mediaPickerProvider = mediaPickerProvider;
  }

  public static MembersInjector<FilesHistoryFragment> create(
      Provider<MediaPicker> mediaPickerProvider) {
    return new FilesHistoryFragment_MembersInjector(mediaPickerProvider);
  }

  @Override
  public void injectMembers(FilesHistoryFragment instance) {
    // A null fragment throws a NullPointerException at the field write, and a null provider value
    // is stored unchanged.
    injectMediaPicker(instance, mediaPickerProvider.get());
  }

  public static void injectMediaPicker(FilesHistoryFragment instance, MediaPicker mediaPicker) {
    instance.mediaPicker = mediaPicker;
  }
}
