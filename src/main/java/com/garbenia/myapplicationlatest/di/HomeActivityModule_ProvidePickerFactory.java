/*
 * Creates a MediaPicker by passing a Context from its provider to
 * HomeActivityModule.providePicker; this class keeps no instance, so every get() asks the module
 * anew.
 */
package com.garbenia.myapplicationlatest.di;

import android.content.Context;

import com.example.media.media_picker.MediaPicker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeActivityModule_ProvidePickerFactory implements Factory<MediaPicker> {
  private final Provider<Context> contextProvider;

  public HomeActivityModule_ProvidePickerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaPicker get() {
    return providePicker(contextProvider.get());
  }

  public static HomeActivityModule_ProvidePickerFactory create(Provider<Context> contextProvider) {
    return new HomeActivityModule_ProvidePickerFactory(contextProvider);
  }

  public static MediaPicker providePicker(Context context) {
    // The module's result is checked for null and rejected with an exception, never passed on.
    return Preconditions.checkNotNullFromProvides(HomeActivityModule.INSTANCE.providePicker(context));
  }
}
