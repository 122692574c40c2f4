package com.android.premium.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PremiumViewModel_HiltModules {
  private PremiumViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the string that KeyModule provides; if the two differ, the view model
     * is registered under a key that is never looked up.
     */
    @Binds
    @IntoMap
    @StringKey("com.android.premium.viewmodels.PremiumViewModel")
    public abstract ViewModel binds(PremiumViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * This key goes into a set in the activity-retained component, while the binding itself lives
     * in the view model component. Renaming the class means updating both strings.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.android.premium.viewmodels.PremiumViewModel";
    }
  }
}
