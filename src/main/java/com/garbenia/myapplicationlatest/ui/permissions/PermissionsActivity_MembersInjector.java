/*
 * Fills a PermissionsActivity's prefs and firebaseAnalytics fields from two Dagger providers held
 * since construction. Every injectMembers call takes one value from each provider, prefs first,
 * and assigns it directly to the activity's field. Because the fields are written without setters,
 * they must stay reachable from this package.
 */
package com.garbenia.myapplicationlatest.ui.permissions;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.garbenia.myapplicationlatest.utils.AppPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PermissionsActivity_MembersInjector implements MembersInjector<PermissionsActivity> {
   private final Provider<AppPrefs> prefsProvider;
   private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

   public PermissionsActivity_MembersInjector(Provider<AppPrefs> prefsProvider, Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
      this.prefsProvider = prefsProvider;
      this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
   }

   public static MembersInjector<PermissionsActivity> create(Provider<AppPrefs> prefsProvider, Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
      return new PermissionsActivity_MembersInjector(prefsProvider, firebaseAnalyticsProvider);
   }

   /**
    * Both providers are queried on each call, so a repeated injection replaces both fields with
    * the providers' current results.
    */
   @Override
   public void injectMembers(PermissionsActivity instance) {
      injectPrefs(instance, this.prefsProvider.get());
      injectFirebaseAnalytics(instance, this.firebaseAnalyticsProvider.get());
   }

   /**
    * Writes just the prefs field from the argument, bypassing the providers entirely.
    */
   public static void injectPrefs(PermissionsActivity instance, AppPrefs prefs) {
      instance.prefs = prefs;
   }

   public static void injectFirebaseAnalytics(PermissionsActivity instance, FirebaseAnalytics firebaseAnalytics) {
      instance.firebaseAnalytics = firebaseAnalytics;
   }
}
