/*
 * Hands Dagger new AppRepositoryImpl objects: create returns one shared factory, built lazily on
 * first use through the holder class, and each get call constructs a fresh repository with no
 * arguments.
 */
package com.garbenia.myapplicationlatest.data;

import dagger.internal.Factory;

public final class AppRepositoryImpl_Factory implements Factory<AppRepositoryImpl> {
  @Override
  public AppRepositoryImpl get() {
    return newInstance();
  }

  public static AppRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppRepositoryImpl newInstance() {
    return new AppRepositoryImpl();
  }

  private static final class InstanceHolder {
    private static final AppRepositoryImpl_Factory INSTANCE = new AppRepositoryImpl_Factory();
  }
}
