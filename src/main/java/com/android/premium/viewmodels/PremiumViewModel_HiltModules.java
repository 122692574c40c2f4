package com.android.premium.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PremiumViewModel_HiltModules {
  private PremiumViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the class key that KeyModule provides; if the two differ, the view model
     * is registered under a key that is never looked up.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PremiumViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PremiumViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * This key goes into the key map of the activity-retained component, while the binding itself lives
     * in the view model component.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PremiumViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
