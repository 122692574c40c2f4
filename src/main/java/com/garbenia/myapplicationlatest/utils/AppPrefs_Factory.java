/*
 * Builds AppPrefs objects for Dagger by wrapping a SharedPreferences taken from the held provider.
 */
package com.garbenia.myapplicationlatest.utils;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppPrefs_Factory implements Factory<AppPrefs> {
  private final Provider<SharedPreferences> prefProvider;

  public AppPrefs_Factory(Provider<SharedPreferences> prefProvider) {
    this.prefProvider = prefProvider;
  }

  @Override
  public AppPrefs get() {
    // Each call builds a new AppPrefs, because this factory keeps no cached instance.
    return newInstance(prefProvider.get());
  }

  public static AppPrefs_Factory create(Provider<SharedPreferences> prefProvider) {
    return new AppPrefs_Factory(prefProvider);
  }

  /**
   * Builds an AppPrefs from a SharedPreferences the caller already holds, without going through
   * the provider.
   */
  public static AppPrefs newInstance(SharedPreferences pref) {
    return new AppPrefs(pref);
  }
}
