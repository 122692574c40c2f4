/*
 * Constructs BackupDataViewModel instances from a Context and a RepositoryInterface. get() asks
 * both providers for values and builds a new view model every time it is called, caching nothing;
 * newInstance lets callers that already hold both values skip the providers.
 */
package com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels;

import android.content.Context;

import com.garbenia.myapplicationlatest.data.RepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BackupDataViewModel_Factory implements Factory<BackupDataViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<RepositoryInterface> repositoryProvider;

  public BackupDataViewModel_Factory(Provider<Context> contextProvider,
      Provider<RepositoryInterface> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BackupDataViewModel get() {
    // Context is fetched before the repository, matching the constructor's argument order.
    return newInstance(contextProvider.get(), repositoryProvider.get());
  }

  public static BackupDataViewModel_Factory create(Provider<Context> contextProvider,
      Provider<RepositoryInterface> repositoryProvider) {
    return new BackupDataViewModel_Factory(contextProvider, repositoryProvider);
  }

  public static BackupDataViewModel newInstance(Context context,
      RepositoryInterface repository) {
    return new BackupDataViewModel(context, repository);
  }
}
