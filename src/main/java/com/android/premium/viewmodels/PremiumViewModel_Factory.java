/*
 * Builds PremiumViewModel for Dagger. get() takes a SubscriptionRepository from the stored
 * provider on every call and passes it to newInstance, which calls the constructor directly.
 */
package com.android.premium.viewmodels;

import com.android.premium.database.SubscriptionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PremiumViewModel_Factory implements Factory<PremiumViewModel> {
   private final Provider<SubscriptionRepository> repoProvider;

   public PremiumViewModel_Factory(Provider<SubscriptionRepository> repoProvider) {
      this.repoProvider = repoProvider;
   }

   @Override
   public PremiumViewModel get() {
      // Each call asks the provider again, so whether view models share one repository depends on
      // the provider's scoping.
      return newInstance(repoProvider.get());
   }

   public static PremiumViewModel_Factory create(Provider<SubscriptionRepository> repoProvider) {
      return new PremiumViewModel_Factory(repoProvider);
   }

   public static PremiumViewModel newInstance(SubscriptionRepository repo) {
      return new PremiumViewModel(repo);
   }
}
