/*
 * Fills a HomeFragment's database and firebaseAnalytics fields from two Dagger providers that are
 * kept from construction on. Each injectMembers call gets one value from each provider, database
 * first, and writes it straight into the fragment's field. Because the fields are assigned
 * directly, they must stay visible to this package.
 */
package com.garbenia.myapplicationlatest.ui.home;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.garbenia.myapplicationlatest.db.AppDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
   private final Provider<AppDatabase> databaseProvider;
   private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

   public HomeFragment_MembersInjector(Provider<AppDatabase> databaseProvider, Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
      this.databaseProvider = databaseProvider;
      this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
   }

   public static MembersInjector<HomeFragment> create(Provider<AppDatabase> databaseProvider, Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
      return new HomeFragment_MembersInjector(databaseProvider, firebaseAnalyticsProvider);
   }

   /**
    * Asks both providers again on every call, so injecting the same fragment twice overwrites both
    * fields with whatever the providers return that time.
    */
   @Override
   public void injectMembers(HomeFragment instance) {
      injectDatabase(instance, this.databaseProvider.get());
      injectFirebaseAnalytics(instance, this.firebaseAnalyticsProvider.get());
   }

   /**
    * Sets only the database field from the given value without touching any provider, so it can be
    * called on its own.
    */
   public static void injectDatabase(HomeFragment instance, AppDatabase database) {
      instance.database = database;
   }

   public static void injectFirebaseAnalytics(HomeFragment instance, FirebaseAnalytics firebaseAnalytics) {
      instance.firebaseAnalytics = firebaseAnalytics;
   }
}
