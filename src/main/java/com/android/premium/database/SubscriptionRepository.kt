/*
 * Wraps the Room DAO so callers on any thread can read and write subscriptions. Reads run on the
 * IO dispatcher but block the caller until they return, while each write is launched in a new
 * IO-scoped coroutine and returns at once. As a result, writes finish in no set order relative to
 * later reads.
 */
package com.android.premium.database

import android.app.Application
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class SubscriptionRepository @Inject constructor(
    private val application: Application,
    internal val appDatabase: PremiumDatabase
) {

    // Blocks the calling thread until the query on the IO dispatcher has finished.
    @Throws(InterruptedException::class)
    fun getAllSubscriptions(): ArrayList<Subscriptions> {
        var allSubscriptions = ArrayList<Subscriptions>()
        
        runBlocking {
            async(Dispatchers.IO) {
                allSubscriptions = appDatabase.SubscriptionsDao().getAllSubscriptions() as ArrayList<Subscriptions>
            }.await()
        }

        return allSubscriptions
    }

    fun insertSubscriptions(subscription: Subscriptions) {
        // Returns before the insert has run, so an immediate getAllSubscriptions or checkRecord
        // may not include it.
        CoroutineScope(Dispatchers.IO).launch {
            appDatabase.SubscriptionsDao().insert(subscription)
        }
    }

    @Throws(InterruptedException::class)
    fun checkRecord(orderId: String): Boolean {
        // Stays false unless hasItem reports a row for orderId.
        var flag = false
        runBlocking {
            async(Dispatchers.IO) {
                val record = appDatabase.SubscriptionsDao().hasItem(orderId)
                if (record) {
                    flag = true
                }
            }.await()
        }
        return flag
    }

    fun removeSubscription(subscription: Subscriptions){
        CoroutineScope(Dispatchers.IO).launch {
            appDatabase.SubscriptionsDao().delete(subscription)
        }
    }
    
    fun removeAllSubscription(){
        CoroutineScope(Dispatchers.IO).launch {
            appDatabase.SubscriptionsDao().deleteAllSubscriptions()
        }
    }

    /**
     * Deletes by id, whereas removeSubscription passes the whole entity to the DAO.
     */
    fun deleteSubscription(id: Int){
        CoroutineScope(Dispatchers.IO).launch {
            appDatabase.SubscriptionsDao().deleteItem(id)
        }
    }
}
