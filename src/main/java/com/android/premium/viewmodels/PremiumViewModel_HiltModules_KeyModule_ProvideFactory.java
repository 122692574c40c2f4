package com.android.premium.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PremiumViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
   @Override
   public Boolean get() {
      return provide();
   }

   public static PremiumViewModel_HiltModules_KeyModule_ProvideFactory create() {
      return PremiumViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
   }

   public static boolean provide() {
      // A null from provide() fails here with an exception instead of putting null into the key
      // map.
      return Preconditions.checkNotNullFromProvides(PremiumViewModel_HiltModules.KeyModule.provide());
   }

   /**
    * The holder class delays creating the single shared instance until create() is first called,
    * and class loading makes that creation happen once.
    */
   private static final class InstanceHolder {
      private static final PremiumViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PremiumViewModel_HiltModules_KeyModule_ProvideFactory();
   }
}
