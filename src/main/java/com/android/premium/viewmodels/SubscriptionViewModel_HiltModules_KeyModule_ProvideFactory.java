/*
 * Supplies the Boolean entry that KeyModule.provide() contributes for SubscriptionViewModel. Both
 * get() and the static provide() go through the null check, and create() returns one shared
 * instance held in a nested holder class.
 */
package com.android.premium.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
   @Override
   public Boolean get() {
      return provide();
   }

   public static SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory create() {
      return SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
   }

   public static boolean provide() {
      // This rejects a null value with an exception rather than letting it reach the multibound map.
      return Preconditions.checkNotNullFromProvides(SubscriptionViewModel_HiltModules.KeyModule.provide());
   }

   private static final class InstanceHolder {
      /**
       * The JVM initialises the holder class on the first call to create(), so this one instance
       * is built once, without explicit locking.
       */
      private static final SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory();
   }
}
