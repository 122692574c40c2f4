/*
 * Hilt module that builds one Room database named premium_db from the application context.
 */
package com.android.premium.di

import android.content.Context
import androidx.room.Room
import com.android.premium.database.PremiumDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class LocalDatabaseModule {
    @Provides
    @Singleton
    fun providesAppDatabase(
        @ApplicationContext context: Context
    ): PremiumDatabase {
        // fallbackToDestructiveMigration drops and recreates the tables when the schema version
        // changes without a migration, so stored purchases are lost.
        return Room
            .databaseBuilder(
                context,
                PremiumDatabase::class.java,
                "premium_db"
            )
            .fallbackToDestructiveMigration()
            .build()
    }
}
