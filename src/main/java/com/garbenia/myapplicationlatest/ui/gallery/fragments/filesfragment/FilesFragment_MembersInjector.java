/*
 * Puts a MediaPicker into a FilesFragment's mediaPicker field. injectMembers pulls the value from
 * the provider given at construction, and the static injectMediaPicker writes a value supplied by
 * the caller.
 */
package com.garbenia.myapplicationlatest.ui.gallery.fragments.filesfragment;

import com.example.media.media_picker.MediaPicker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilesFragment_MembersInjector implements MembersInjector<FilesFragment> {
  private final Provider<MediaPicker> mediaPickerProvider;

  public FilesFragment_MembersInjector(Provider<MediaPicker> mediaPickerProvider) {
    this.mediaPickerProvider = mediaPickerProvider;
  }

  public static MembersInjector<FilesFragment> create(Provider<MediaPicker> mediaPickerProvider) {
    return new FilesFragment_MembersInjector(mediaPickerProvider);
  }

  @Override
  public void injectMembers(FilesFragment instance) {
    // Nothing is cached: every call asks the provider again and replaces whatever the field held
    // before.
    injectMediaPicker(instance, mediaPickerProvider.get());
  }

  public static void injectMediaPicker(FilesFragment instance, MediaPicker mediaPicker) {
    instance.mediaPicker = mediaPicker;
  }
}
