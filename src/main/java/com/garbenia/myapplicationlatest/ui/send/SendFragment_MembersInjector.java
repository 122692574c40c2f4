/*
 * Fills a SendFragment's database and firebaseAnalytics fields from two Dagger providers held
 * since construction. Each injectMembers call reads the database provider first and then the
 * analytics one, writing each result directly into the fragment's field. Because of this, those
 * fields must stay visible to this package.
 */
package com.garbenia.myapplicationlatest.ui.send;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.garbenia.myapplicationlatest.db.AppDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendFragment_MembersInjector implements MembersInjector<SendFragment> {
   private final Provider<AppDatabase> databaseProvider;
   private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

   public SendFragment_MembersInjector(Provider<AppDatabase> databaseProvider, Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
      this.databaseProvider = databaseProvider;
      this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
   }

   public static MembersInjector<SendFragment> create(Provider<AppDatabase> databaseProvider, Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
      return new SendFragment_MembersInjector(databaseProvider, firebaseAnalyticsProvider);
   }

   /**
    * Calls both providers on every invocation, so repeating it overwrites both fields with
    * whatever the providers hand back at that moment.
    */
   @Override
   public void injectMembers(SendFragment instance) {
      injectDatabase(instance, this.databaseProvider.get());
      injectFirebaseAnalytics(instance, this.firebaseAnalyticsProvider.get());
   }

   /**
    * Sets only the database field from the given value, skipping the providers.
    */
   public static void injectDatabase(SendFragment instance, AppDatabase database) {
      instance.database = database;
   }

   public static void injectFirebaseAnalytics(SendFragment instance, FirebaseAnalytics firebaseAnalytics) {
      instance.firebaseAnalytics = firebaseAnalytics;
   }
}
