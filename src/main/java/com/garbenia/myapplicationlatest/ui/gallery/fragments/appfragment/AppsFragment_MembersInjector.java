/*
 * Writes a MediaPicker into an AppsFragment's mediaPicker field when injectMembers runs, drawing
 * it from the provider stored at construction. The static injectMediaPicker lets a caller set the
 * field with a value it already holds.
 */
package com.garbenia.myapplicationlatest.ui.gallery.fragments.appfragment;

import com.example.media.media_picker.MediaPicker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppsFragment_MembersInjector implements MembersInjector<AppsFragment> {
  private final Provider<MediaPicker> mediaPickerProvider;

  public AppsFragment_MembersInjector(Provider<MediaPicker> mediaPickerProvider) {
    this.mediaPickerProvider = mediaPickerProvider;
  }

  public static MembersInjector<AppsFragment> create(Provider<MediaPicker> mediaPickerProvider) {
    return new AppsFragment_MembersInjector(mediaPickerProvider);
  }

  @Override
  public void injectMembers(AppsFragment instance) {
    // The provider is queried on every call, not once at construction.
    injectMediaPicker(instance, mediaPickerProvider.get());
  }

  public static void injectMediaPicker(AppsFragment instance, MediaPicker mediaPicker) {
    instance.mediaPicker = mediaPicker;
  }
}
