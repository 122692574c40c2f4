/*
 * Fills a SplashLauncherActivity's prefs and firebaseAnalytics fields from two Dagger providers
 * kept since construction. Each injectMembers call takes one value per provider, prefs first, and
 * writes it straight into the activity's field. Because of this direct assignment, both fields
 * must stay visible to this package.
 */
package com.garbenia.myapplicationlatest.ui.splash;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.garbenia.myapplicationlatest.utils.AppPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashLauncherActivity_MembersInjector implements MembersInjector<SplashLauncherActivity> {
   private final Provider<AppPrefs> prefsProvider;
   private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

   public SplashLauncherActivity_MembersInjector(Provider<AppPrefs> prefsProvider, Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
      this.prefsProvider = prefsProvider;
      this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
   }

   public static MembersInjector<SplashLauncherActivity> create(Provider<AppPrefs> prefsProvider, Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
      return new SplashLauncherActivity_MembersInjector(prefsProvider, firebaseAnalyticsProvider);
   }

   /**
    * Each call queries both providers afresh, so injecting the same activity twice overwrites both
    * fields with the providers' current values.
    */
   @Override
   public void injectMembers(SplashLauncherActivity instance) {
      injectPrefs(instance, this.prefsProvider.get());
      injectFirebaseAnalytics(instance, this.firebaseAnalyticsProvider.get());
   }

   /**
    * Assigns just the prefs field from the argument, without consulting any provider.
    */
   public static void injectPrefs(SplashLauncherActivity instance, AppPrefs prefs) {
      instance.prefs = prefs;
   }

   public static void injectFirebaseAnalytics(SplashLauncherActivity instance, FirebaseAnalytics firebaseAnalytics) {
      instance.firebaseAnalytics = firebaseAnalytics;
   }
}
