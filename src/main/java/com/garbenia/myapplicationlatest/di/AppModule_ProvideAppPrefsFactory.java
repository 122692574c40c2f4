/*
 * Supplies an AppPrefs by reading SharedPreferences from its provider and passing it to
 * AppModule.provideAppPrefs; each get() fetches preferences afresh and asks the module again,
 * since this class caches nothing.
 */
package com.garbenia.myapplicationlatest.di;

import android.content.SharedPreferences;

import com.garbenia.myapplicationlatest.utils.AppPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideAppPrefsFactory implements Factory<AppPrefs> {
  private final Provider<SharedPreferences> preferencesProvider;

  public AppModule_ProvideAppPrefsFactory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AppPrefs get() {
    return provideAppPrefs(preferencesProvider.get());
  }

  public static AppModule_ProvideAppPrefsFactory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new AppModule_ProvideAppPrefsFactory(preferencesProvider);
  }

  public static AppPrefs provideAppPrefs(SharedPreferences preferences) {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive a null
    // AppPrefs.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppPrefs(preferences));
  }
}
