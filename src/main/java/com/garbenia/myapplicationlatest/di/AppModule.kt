/*
 * Hilt bindings for the app-wide singleton component: private shared preferences wrapped in
 * AppPrefs, the repository, the Room database and the analytics instance. Preferences and AppPrefs
 * are built from the application context. Only the database and analytics are marked @Singleton,
 * so the other providers run again on each injection.
 */
package com.garbenia.myapplicationlatest.di

import android.content.Context
import android.content.SharedPreferences

import androidx.room.Room

import com.google.firebase.analytics.FirebaseAnalytics
import com.garbenia.myapplicationlatest.data.AppRepositoryImpl
import com.garbenia.myapplicationlatest.data.RepositoryInterface
import com.garbenia.myapplicationlatest.db.AppDatabase
import com.garbenia.myapplicationlatest.utils.AppPrefs

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    @Provides
    fun providePreferences(@ApplicationContext context: Context): SharedPreferences {
        return context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
    }

    @Provides
    fun provideAppPrefs(preferences: SharedPreferences): AppPrefs {
        return AppPrefs(preferences)
    }

    @Provides
    fun provideAppRepository(): RepositoryInterface = AppRepositoryImpl()

    @Provides
    @Singleton
    fun providesAppDatabase(
        @ApplicationContext context: Context
    ): AppDatabase {
        // Opens the file connections-db; on a version change with no migration, Room drops and
        // recreates the tables, losing stored connections.
        return Room.databaseBuilder(context, AppDatabase::class.java, "connections-db")
            .fallbackToDestructiveMigration()
            .build()
    }

    @Provides
    @Singleton
    fun provideFirebaseAnalytics(
        @ApplicationContext context: Context
    ): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(context)
    }
}
