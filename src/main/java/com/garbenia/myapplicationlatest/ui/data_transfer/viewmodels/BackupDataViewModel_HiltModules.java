package com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BackupDataViewModel_HiltModules {
  private BackupDataViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the view-model to the multibound map under its class, which must
     * match the KeyModule key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(BackupDataViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BackupDataViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the class to the key map. It must stay identical to the map key above, or lookups
     * for this view-model fail.
     */
    @Provides
    @IntoMap
    @LazyClassKey(BackupDataViewModel.class)
    @HiltViewModelMap.KeySet
    @SuppressWarnings("WeakerAccess")
    public static boolean provide() {
      return true;
    }
  }
}
