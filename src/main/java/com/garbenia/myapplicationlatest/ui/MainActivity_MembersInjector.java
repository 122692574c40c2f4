/*
 * Fills a MainActivity's media picker and analytics fields from two providers. injectMembers pulls
 * a fresh value from each provider at call time and writes it straight into the field, media
 * picker first. The static helpers set one field each, so the fields must be reachable from this
 * package and are overwritten on every injection.
 */
package com.garbenia.myapplicationlatest.ui;

import com.example.media.media_picker.MediaPicker;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MediaPicker> mediaPickerProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public MainActivity_MembersInjector(Provider<MediaPicker> mediaPickerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.mediaPickerProvider = mediaPickerProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<MediaPicker> mediaPickerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new MainActivity_MembersInjector(mediaPickerProvider, firebaseAnalyticsProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectMediaPicker(instance, mediaPickerProvider.get());
    injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
  }

  // Plain field assignment with no null check, so whatever the provider gave is stored as is.
  public static void injectMediaPicker(MainActivity instance, MediaPicker mediaPicker) {
    instance.mediaPicker = mediaPicker;
  }

  public static void injectFirebaseAnalytics(MainActivity instance,
      FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }
}
