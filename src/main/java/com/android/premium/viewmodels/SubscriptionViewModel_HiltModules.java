package com.android.premium.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SubscriptionViewModel_HiltModules {
  private SubscriptionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key string must match KeyModule.provide() exactly, or lookups by class name will not
     * find this view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.android.premium.viewmodels.SubscriptionViewModel")
    public abstract ViewModel binds(SubscriptionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * This contributes the class name to the key set of the activity-retained component. The map
     * entry is declared separately in the view model component.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.android.premium.viewmodels.SubscriptionViewModel";
    }
  }
}
