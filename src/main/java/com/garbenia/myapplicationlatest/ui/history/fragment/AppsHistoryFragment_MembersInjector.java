/*
 * Sets an AppsHistoryFragment's mediaPicker field from the provider kept since construction
 * whenever injectMembers is called. The static injectMediaPicker writes the field directly, so the
 * field must stay reachable from this package.
 */
package com.garbenia.myapplicationlatest.ui.history.fragment;

import com.example.media.media_picker.MediaPicker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppsHistoryFragment_MembersInjector implements MembersInjector<AppsHistoryFragment> {
  private final Provider<MediaPicker> mediaPickerProvider;

  public AppsHistoryFragment_MembersInjector(Provider<MediaPicker> mediaPickerProvider) {
    this.mediaPickerProvider = mediaPickerProvider;
  }

  public static MembersInjector<AppsHistoryFragment> create(
      Provider<MediaPicker> mediaPickerProvider) {
    return new AppsHistoryFragment_MembersInjector(mediaPickerProvider);
  }

  @Override
  public void injectMembers(AppsHistoryFragment instance) {
    // get is called on each injection rather than once, so repeated calls replace the field's
    // current value.
    injectMediaPicker(instance, mediaPickerProvider.get());
  }

  public static void injectMediaPicker(AppsHistoryFragment instance, MediaPicker mediaPicker) {
    instance.mediaPicker = mediaPicker;
  }
}
