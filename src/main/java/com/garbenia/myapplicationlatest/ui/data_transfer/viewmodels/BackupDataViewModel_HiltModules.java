package com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BackupDataViewModel_HiltModules {
  private BackupDataViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the view-model to the multibound map under its fully qualified class name, which must
     * match the KeyModule string.
     */
    @Binds
    @IntoMap
    @StringKey("com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels.BackupDataViewModel")
    public abstract ViewModel binds(BackupDataViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the class name to the key set. It must stay identical to the map key above, or lookups
     * for this view-model fail.
     */
    @Provides
    @IntoSet
    @SuppressWarnings("WeakerAccess")
    public static String provide() {
      return "com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels.BackupDataViewModel";
    }
  }
}
