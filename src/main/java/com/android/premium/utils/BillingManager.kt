/*
 * Connects to Play Billing, reports the user's subscription state into a PremiumViewModel, and
 * launches and acknowledges subscription purchases. billingSetup must run first. It stores the
 * context and view model and builds the client that every other method uses, and on a successful
 * connection it queries owned subscriptions and then product details. Product details go into
 * PackagesList.listOfProducts, which setPurchaseFlow later searches by product ID to start
 * checkout. New purchases arrive through purchasesUpdatedListener and, like owned but
 * unacknowledged ones, reach verifyPurchase, which acknowledges them, saves the product ID and
 * notifies the listener.
 */
package com.android.premium.utils

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.premium.models.PackagesList
import com.android.premium.models.SubscriptionModel
import com.android.premium.navigators.AcknowledgeResponseListener
import com.android.premium.viewmodels.PremiumViewModel
import com.google.gson.Gson

/**
 * onAcknowledgeListener is called after a successful acknowledgement, or when an updated purchase
 * turns out to be already acknowledged.
 */
class BillingManager(private val onAcknowledgeListener: AcknowledgeResponseListener) {
    companion object {
        val mTAG = "InAppPurchaseTag"
    }
    /**
     * All three lateinit fields are assigned only in billingSetup, so calling any other method
     * first throws UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient
    private lateinit var context: Context
    private lateinit var viewModel: PremiumViewModel

    /**
     * Receives the results of launched purchase flows: OK with a non-null list goes to
     * handlePurchase, a cancel is only logged, and other codes are ignored.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, list ->
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && list != null) {
            handlePurchase(list)
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.i(mTAG, "onPurchasesUpdated: user canceled")
        }
    }


    fun billingSetup(ctx: Context, viewModel: PremiumViewModel) {
        context = ctx
        this.viewModel = viewModel

        // Pending purchases are enabled, which is why handlePurchase can see the PENDING state.
        billingClient = BillingClient.newBuilder(ctx)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()

        // The connection is asynchronous, so both queries start only from the success callback.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.i(mTAG, "OnBillingSetupFinish connected")
                    queryPurchaseAsync()
                    queryProductDetails()
                } else {
                    Log.i(mTAG, "OnBillingSetupFinish failed")
                }
            }

            override fun onBillingServiceDisconnected() {
                Log.i(mTAG, "OnBillingSetupFinish connection lost")
            }
        })
    }

    /**
     * Keeps only PURCHASED subscriptions and drops pending ones. isSubscribedUsed becomes true if
     * at least one remains, and false if none remain or the query returns an error code.
     */
    fun queryPurchaseAsync() {
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()

        billingClient.queryPurchasesAsync(queryPurchasesParams) { billingResult, purchasesList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                val purchasedList = purchasesList.filter {
                    it.purchaseState == Purchase.PurchaseState.PURCHASED
                }
                if (purchasedList.isNotEmpty()) {
                    purchasedList.forEach { purchase ->
                        if (!purchase.isAcknowledged) {
                            verifyPurchase(purchase)
                        }
                        Log.i(mTAG, "queryPurchaseAsync: $purchase")
                    }
                    viewModel.listOfPurchases.postValue(ArrayList(purchasedList))
                    viewModel.isSubscribedUsed.postValue(true)
                } else {
                    viewModel.isSubscribedUsed.postValue(false)
                }
            } else {
                viewModel.isSubscribedUsed.postValue(false)
            }
        }
    }

    /**
     * Builds one SUBS entry per ID in ConstantsSub.listIds, so getIdsList must fill that list
     * before billingSetup connects. For example, three IDs produce three Product entries in one
     * request.
     */
    fun queryProductDetails(){
        val products = mutableListOf<QueryProductDetailsParams.Product>()
        var listIds=ConstantsSub.listIds
        listIds.forEach { id->
           products.add(
               QueryProductDetailsParams.Product.newBuilder().setProductId(id)
                   .setProductType(BillingClient.ProductType.SUBS).build()
           )
        }
        Log.i(mTAG, "query product details: $products")
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(products)
            .build()
        // The result code is not checked. A non-empty list is published, while a null or empty one
        // leaves the previous value in place.
        billingClient.queryProductDetailsAsync(params){ billingResult, list->
            if (!list.isNullOrEmpty()){
                PackagesList.listOfProducts.postValue(list as ArrayList<ProductDetails>)
            }
        }
    }

    /**
     * type is a product ID. Nothing happens if product details have not arrived yet or no product
     * matches.
     */
    fun setPurchaseFlow(type:String){
       val dataList=PackagesList.listOfProducts
        dataList.value?.let {
            var selectedPackage=it.find { it.productId==type}
            selectedPackage?.let {
               launchPurchaseFlow(it)
            }
        }
    }

    /**
     * Uses the offer token of the first subscription offer. If the token is null, each later step
     * short-circuits, no flow launches and the log prints null. The context given to billingSetup
     * must be an Activity for the cast below.
     */
    private fun launchPurchaseFlow(productDetails:ProductDetails){
        if (productDetails.subscriptionOfferDetails != null){

            val offerToken=productDetails.subscriptionOfferDetails?.get(0)?.offerToken
            val productDetailsParamsList = offerToken?.let {
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(
                    productDetails
                ).setOfferToken(it)
                    .build()
            }?.let {
                listOf(it)
            }
            val billingFlowParams=productDetailsParamsList?.let {
                BillingFlowParams.newBuilder().setProductDetailsParamsList(it).build()
            }

            val responseCode= billingFlowParams?.let {
                billingClient.launchBillingFlow(context as Activity, it)
            }

            Log.i(mTAG, "launchPurchaseFlow: ${responseCode?.debugMessage}")
        }
    }

    /**
     * Acknowledges by purchase token and acts only on an OK result. It posts a one-item purchase
     * list, stores the product ID under "is_package", marks the user subscribed and notifies the
     * listener.
     */
    private fun verifyPurchase(purchase: Purchase) {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        billingClient.acknowledgePurchase(acknowledgePurchaseParams) {
            if (it.responseCode == BillingClient.BillingResponseCode.OK) {
                val list = ArrayList<Purchase>()
                list.add(purchase)
                viewModel.listOfPurchases.postValue(list)
                try {
                    // Gson fills the SubscriptionModel fields by matching JSON keys to property
                    // names. A parse failure is only printed, and the steps after the catch still
                    // run.
                    val model1 = Gson().fromJson(list[0].originalJson, SubscriptionModel::class.java)
                    SharedPref.writeString(context, "is_package", model1.productId)
                }catch (e:Exception){
                    e.printStackTrace()
                }
                viewModel.isSubscribedUsed.postValue(true)
                if (context != null) {
                    onAcknowledgeListener.onAcknowledge()
                }
                Log.i(mTAG, "handlePurchase: acknowledge")
            }
        }
    }

    /**
     * Dispatches each purchase by state. Unacknowledged PURCHASED items go to verifyPurchase,
     * already-acknowledged ones notify the listener directly, and PENDING or UNSPECIFIED_STATE
     * items are only logged.
     */
    private fun handlePurchase(purchases: List<Purchase>) {
        for (purchase in purchases) {
            when (purchase.purchaseState) {
                Purchase.PurchaseState.PENDING -> {
                    Log.i(mTAG, "handlePurchase: purchase is pending")
                }
                Purchase.PurchaseState.PURCHASED -> {
                    if (!purchase.isAcknowledged) {
                        verifyPurchase(purchase)
                    } else {
                        Log.i(
                            mTAG,
                            "handlePurchase: Item already acknowledge ${purchase.packageName}"
                        )
                        if (context != null) {
                            onAcknowledgeListener.onAcknowledge()
                        }
                    }
                }
                Purchase.PurchaseState.UNSPECIFIED_STATE -> {
                    Log.i(mTAG, "handlePurchase: purchase state unknown")
                }
            }
        }
    }


}
