package com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DataViewModel_HiltModules {
  private DataViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps DataViewModel under its fully qualified name, which must equal the string in KeyModule.
     */
    @Binds
    @IntoMap
    @StringKey("com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels.DataViewModel")
    public abstract ViewModel binds(DataViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * This key must match the map key above exactly, or the view-model is not found.
     */
    @Provides
    @IntoSet
    @SuppressWarnings("WeakerAccess")
    public static String provide() {
      return "com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels.DataViewModel";
    }
  }
}
