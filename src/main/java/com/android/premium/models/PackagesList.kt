/*
 * Process-wide holder for billing product details, exposed as LiveData.
 */
package com.android.premium.models

import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.ProductDetails

object PackagesList {
    /**
     * Starts with no value, so observers get nothing until it is set.
     */
    var listOfProducts: MutableLiveData<ArrayList<ProductDetails>> =
        MutableLiveData<ArrayList<ProductDetails>>()
}
