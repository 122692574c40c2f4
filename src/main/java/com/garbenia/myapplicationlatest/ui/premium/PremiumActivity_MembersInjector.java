/*
 * Sets a PremiumActivity's firebaseAnalytics field from the single Dagger provider it holds. The
 * field is written directly, so it must stay reachable from this package.
 */
package com.garbenia.myapplicationlatest.ui.premium;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PremiumActivity_MembersInjector implements MembersInjector<PremiumActivity> {
   private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

   public PremiumActivity_MembersInjector(Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
      this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
   }

   public static MembersInjector<PremiumActivity> create(Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
      return new PremiumActivity_MembersInjector(firebaseAnalyticsProvider);
   }

   /**
    * Fetches a fresh value from the provider on every call, so calling it again overwrites the
    * field with the provider's latest result.
    */
   @Override
   public void injectMembers(PremiumActivity instance) {
      injectFirebaseAnalytics(instance, this.firebaseAnalyticsProvider.get());
   }

   public static void injectFirebaseAnalytics(PremiumActivity instance, FirebaseAnalytics firebaseAnalytics) {
      instance.firebaseAnalytics = firebaseAnalytics;
   }
}
