/*
 * Builds an AppDatabase by taking a Context from its provider and passing it to
 * AppModule.providesAppDatabase; get() repeats both steps on every call, and this class itself
 * caches no database.
 */
package com.garbenia.myapplicationlatest.di;

import android.content.Context;

import com.garbenia.myapplicationlatest.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidesAppDatabaseFactory implements Factory<AppDatabase> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvidesAppDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return providesAppDatabase(contextProvider.get());
  }

  public static AppModule_ProvidesAppDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesAppDatabaseFactory(contextProvider);
  }

  public static AppDatabase providesAppDatabase(Context context) {
    // A null from the module raises an exception here rather than being returned.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesAppDatabase(context));
  }
}
