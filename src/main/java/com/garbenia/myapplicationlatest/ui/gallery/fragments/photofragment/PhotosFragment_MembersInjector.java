/*
 * Supplies a PhotosFragment's mediaPicker field from the provider stored at construction when
 * injectMembers is called. The static setter writes the field directly, so it must stay visible
 * from this package.
 */
package com.garbenia.myapplicationlatest.ui.gallery.fragments.photofragment;

import com.example.media.media_picker.MediaPicker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotosFragment_MembersInjector implements MembersInjector<PhotosFragment> {
  private final Provider<MediaPicker> mediaPickerProvider;

  public PhotosFragment_MembersInjector(Provider<MediaPicker> mediaPickerProvider) {
    this.mediaPickerProvider = mediaPickerProvider;
  }

  public static MembersInjector<PhotosFragment> create(Provider<MediaPicker> mediaPickerProvider) {
    return new PhotosFragment_MembersInjector(mediaPickerProvider);
  }

  @Override
  public void injectMembers(PhotosFragment instance) {
    // A null fragment makes the field write throw a NullPointerException, because nothing checks
    // it first.
    injectMediaPicker(instance, mediaPickerProvider.get());
  }

  public static void injectMediaPicker(PhotosFragment instance, MediaPicker mediaPicker) {
    instance.mediaPicker = mediaPicker;
  }
}
