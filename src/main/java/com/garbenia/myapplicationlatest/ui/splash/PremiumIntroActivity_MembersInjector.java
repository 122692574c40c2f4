/*
 * Sets a PremiumIntroActivity's firebaseAnalytics field from the single Dagger provider it keeps.
 * The value is assigned directly, so the field must remain visible from this package.
 */
package com.garbenia.myapplicationlatest.ui.splash;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PremiumIntroActivity_MembersInjector implements MembersInjector<PremiumIntroActivity> {
   private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

   public PremiumIntroActivity_MembersInjector(Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
      this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
   }

   public static MembersInjector<PremiumIntroActivity> create(Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
      return new PremiumIntroActivity_MembersInjector(firebaseAnalyticsProvider);
   }

   /**
    * The provider is asked again on each call, so a later injection replaces the field with the
    * provider's newest result.
    */
   @Override
   public void injectMembers(PremiumIntroActivity instance) {
      injectFirebaseAnalytics(instance, this.firebaseAnalyticsProvider.get());
   }

   public static void injectFirebaseAnalytics(PremiumIntroActivity instance, FirebaseAnalytics firebaseAnalytics) {
      instance.firebaseAnalytics = firebaseAnalytics;
   }
}
