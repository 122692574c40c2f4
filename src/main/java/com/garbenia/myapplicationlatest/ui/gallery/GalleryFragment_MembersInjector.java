/*
 * Fills the mediaPicker and firebaseAnalytics fields of a GalleryFragment from two providers that
 * are stored at construction. injectMembers asks each provider for a value at call time, in field
 * order, and passes it to the matching static setter. Each setter writes the field directly, so
 * both fields must stay visible from this package.
 */
package com.garbenia.myapplicationlatest.ui.gallery;

import com.example.media.media_picker.MediaPicker;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GalleryFragment_MembersInjector implements MembersInjector<GalleryFragment> {
  private final Provider<MediaPicker> mediaPickerProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public GalleryFragment_MembersInjector(Provider<MediaPicker> mediaPickerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.mediaPickerProvider = mediaPickerProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  public static MembersInjector<GalleryFragment> create(Provider<MediaPicker> mediaPickerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new GalleryFragment_MembersInjector(mediaPickerProvider, firebaseAnalyticsProvider);
  }

  /**
   * A second call asks the providers again and overwrites both fields with whatever they return at
   * that moment.
   */
  @Override
  public void injectMembers(GalleryFragment instance) {
    injectMediaPicker(instance, mediaPickerProvider.get());
    injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
  }

  public static void injectMediaPicker(GalleryFragment instance, MediaPicker mediaPicker) {
    instance.mediaPicker = mediaPicker;
  }

  public static void injectFirebaseAnalytics(GalleryFragment instance,
      FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }
}
