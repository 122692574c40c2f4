/*
 * Hilt-injected view model that forwards each subscription operation directly to the injected
 * SubscriptionRepository, without caching or LiveData. The operations are insert, an existence
 * check by string, single and bulk removal, and full listing. The check and the listing are
 * declared to throw InterruptedException and return the repository's result as is.
 */
package com.android.premium.viewmodels

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel

import com.android.premium.database.SubscriptionRepository
import com.android.premium.database.Subscriptions

import javax.inject.Inject

@HiltViewModel
class SubscriptionViewModel @Inject constructor(private var repo: SubscriptionRepository) :
    ViewModel() {

    fun insertSubscription(subscription: Subscriptions) {
        repo.insertSubscriptions(subscription)
    }

    @Throws(InterruptedException::class)
    fun subscriptionExists(subscription: String): Boolean =
        repo.checkRecord(subscription)

    fun deleteSubscription(subscription: Subscriptions) {
        repo.removeSubscription(subscription)
    }

    fun deleteAllSubscriptions() {
        repo.removeAllSubscription()
    }

    @Throws(InterruptedException::class)
    fun getAllSubscriptions(): ArrayList<Subscriptions> =
        repo.getAllSubscriptions()

}
