/*
 * Fills a ReceiveFragment's database and firebaseAnalytics fields from two Dagger providers kept
 * since construction. On each injectMembers call the database provider is read first, then the
 * analytics one, and each result goes straight into the fragment's field. Because of that direct
 * assignment, both fields must remain visible to this package.
 */
package com.garbenia.myapplicationlatest.ui.receive;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.garbenia.myapplicationlatest.db.AppDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiveFragment_MembersInjector implements MembersInjector<ReceiveFragment> {
   private final Provider<AppDatabase> databaseProvider;
   private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

   public ReceiveFragment_MembersInjector(Provider<AppDatabase> databaseProvider, Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
      this.databaseProvider = databaseProvider;
      this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
   }

   public static MembersInjector<ReceiveFragment> create(Provider<AppDatabase> databaseProvider, Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
      return new ReceiveFragment_MembersInjector(databaseProvider, firebaseAnalyticsProvider);
   }

   /**
    * Each call queries both providers again, so a second injection of the same fragment replaces
    * both fields with the providers' current values.
    */
   @Override
   public void injectMembers(ReceiveFragment instance) {
      injectDatabase(instance, this.databaseProvider.get());
      injectFirebaseAnalytics(instance, this.firebaseAnalyticsProvider.get());
   }

   /**
    * Assigns only the database field from the argument, with no provider lookup.
    */
   public static void injectDatabase(ReceiveFragment instance, AppDatabase database) {
      instance.database = database;
   }

   public static void injectFirebaseAnalytics(ReceiveFragment instance, FirebaseAnalytics firebaseAnalytics) {
      instance.firebaseAnalytics = firebaseAnalytics;
   }
}
