/*
 * Supplies a RepositoryInterface from AppModule.provideAppRepository, which takes no dependencies,
 * so one shared factory serves every caller.
 */
package com.garbenia.myapplicationlatest.di;

import com.garbenia.myapplicationlatest.data.RepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideAppRepositoryFactory implements Factory<RepositoryInterface> {
  @Override
  public RepositoryInterface get() {
    return provideAppRepository();
  }

  public static AppModule_ProvideAppRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RepositoryInterface provideAppRepository() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppRepository());
  }

  // The holder class builds that shared factory on the first create() call, relying on JVM class
  // initialization to make exactly one instance.
  private static final class InstanceHolder {
    private static final AppModule_ProvideAppRepositoryFactory INSTANCE = new AppModule_ProvideAppRepositoryFactory();
  }
}
