/*
 * Fills a VideosFragment's mediaPicker field. injectMembers fetches the value from the provider
 * kept since construction, while the static injectMediaPicker writes a value the caller already
 * has.
 */
package com.garbenia.myapplicationlatest.ui.gallery.fragments.videofragment;

import com.example.media.media_picker.MediaPicker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideosFragment_MembersInjector implements MembersInjector<VideosFragment> {
  private final Provider<MediaPicker> mediaPickerProvider;

  public VideosFragment_MembersInjector(Provider<MediaPicker> mediaPickerProvider) {
    this.mediaPickerProvider = mediaPickerProvider;
  }

  public static MembersInjector<VideosFragment> create(Provider<MediaPicker> mediaPickerProvider) {
    return new VideosFragment_MembersInjector(mediaPickerProvider);
  }

  @Override
  public void injectMembers(VideosFragment instance) {
    // The provider is consulted on every call, so repeated injection overwrites the field with a
    // fresh result.
    injectMediaPicker(instance, mediaPickerProvider.get());
  }

  public static void injectMediaPicker(VideosFragment instance, MediaPicker mediaPicker) {
    instance.mediaPicker = mediaPicker;
  }
}
