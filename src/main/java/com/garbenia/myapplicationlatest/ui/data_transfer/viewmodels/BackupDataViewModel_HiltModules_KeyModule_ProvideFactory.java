/*
 * Exposes the key-set flag from BackupDataViewModel's KeyModule as a Boolean through one shared
 * factory, built lazily by the holder class.
 */
package com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BackupDataViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive from provide() is boxed here, and the null check applied to it can never fail.
    return provide();
  }

  public static BackupDataViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return Preconditions.checkNotNullFromProvides(BackupDataViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BackupDataViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BackupDataViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
