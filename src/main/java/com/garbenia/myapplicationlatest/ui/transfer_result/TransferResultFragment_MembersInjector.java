/*
 * Sets the firebaseAnalytics field of a TransferResultFragment for Dagger, taking a
 * FirebaseAnalytics from the held provider each time injectMembers runs. The static
 * injectFirebaseAnalytics does the actual assignment, so it can also be called directly with an
 * instance already at hand.
 */
package com.garbenia.myapplicationlatest.ui.transfer_result;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferResultFragment_MembersInjector implements MembersInjector<TransferResultFragment> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public TransferResultFragment_MembersInjector(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  public static MembersInjector<TransferResultFragment> create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new TransferResultFragment_MembersInjector(firebaseAnalyticsProvider);
  }

  @Override
  public void injectMembers(TransferResultFragment instance) {
    // get() is called on every injection, so whether fragments share one FirebaseAnalytics depends
    // on the provider's scope.
    injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
  }

  public static void injectFirebaseAnalytics(TransferResultFragment instance,
      FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }
}
