/*
 * Registers DataViewModel with Hilt's view-model maps: BindsModule puts the instance binding under
 * its class key and KeyModule records that same class in the key set, so the two keys have to
 * change together.
 */
package com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DataViewModel_HiltModules {
  private DataViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps DataViewModel under its class, which must equal the key in KeyModule.
     */
    @Binds
    @IntoMap
    @LazyClassKey(DataViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DataViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the presence of this key matters; the value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(DataViewModel.class)
    @HiltViewModelMap.KeySet
    @SuppressWarnings("WeakerAccess")
    public static boolean provide() {
      return true;
    }
  }
}
