/*
 * Hilt module that gives ViewModels a SubscriptionRepository built from the Application and the
 * shared PremiumDatabase.
 */
package com.android.premium.di

import android.app.Application
import com.android.premium.database.PremiumDatabase
import com.android.premium.database.SubscriptionRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

@Module
@InstallIn(ViewModelComponent::class)
class SubscriptionRepositoryModule {

    /**
     * This binding is unscoped, so each injection gets a new repository over the same database.
     */
    @Provides
    fun provideMainRepository(application: Application, appDatabase: PremiumDatabase) =
        SubscriptionRepository(application, appDatabase)
}
