/*
 * Hilt-injected view model that gives screens LiveData holders for dashboard, slider, plan and
 * subscription data. It passes subscription listing and deletion straight through to
 * SubscriptionRepository. Only the dashboard holder is exposed as a public MutableLiveData; the
 * slider, plan and subscription holders are private and exposed through read-only views.
 * existsInPurchases checks stored subscriptions against a purchase list by order ID and removes
 * stored rows through delete.
 */
package com.android.premium.viewmodels

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.android.billingclient.api.Purchase
import com.android.premium.database.SubscriptionRepository
import com.android.premium.database.Subscriptions
import com.android.premium.models.MainDashBoard
import com.android.premium.models.PremiumPlanModel
import com.android.premium.models.SliderModel
import com.android.premium.models.SubscriptionModel

import javax.inject.Inject

@HiltViewModel
class PremiumViewModel @Inject constructor(private var repo: SubscriptionRepository) :
    ViewModel() {

    val list = MutableLiveData<List<MainDashBoard>>()
    val liveData: LiveData<List<MainDashBoard>> = list

    private val sliderList = MutableLiveData<List<SliderModel>>()
    val liveDataSliderModel: LiveData<List<SliderModel>> = sliderList

    private val premiumPlanList = MutableLiveData<List<PremiumPlanModel>>()
    val liveDataPremiumModel: LiveData<List<PremiumPlanModel>> = premiumPlanList

    private val subscriptionList = MutableLiveData<SubscriptionModel>()
    val liveDataSubscriptionModel: LiveData<SubscriptionModel> = subscriptionList

    var listOfPurchases = MutableLiveData<ArrayList<Purchase>>()
    var isSubscribedUsed = MutableLiveData<Boolean>()


    /**
     * Declared to throw InterruptedException, so Java callers must handle it; the list comes
     * straight from the repository.
     */
    @Throws(InterruptedException::class)
    fun getAllSubscriptions(): ArrayList<Subscriptions> =
        repo.getAllSubscriptions()

    fun deleteAll() {
        repo.removeAllSubscription()
    }

    fun delete(id: Int) {
        repo.deleteSubscription(id)
    }

    /**
     * p grows by one stored order ID per outer step, so row i is deleted whenever a purchase's
     * order ID is missing from the IDs of i and the rows before it, once for each such purchase.
     * For example, stored rows a then b checked against purchases a and b delete row a (b is not
     * yet in p) and keep b. A null or empty purchase list deletes nothing.
     */
    fun existsInPurchases(
        list: ArrayList<Subscriptions>,
        value: ArrayList<Purchase>?
    ) {
        val p = ArrayList<String>()
        for (i in list) {
            p.add(i.orderId)

            if (!value.isNullOrEmpty())
                for (j in value) {
                    if (!p.contains(j.orderId))
                        delete(i.id)
                }
        }
    }
}
