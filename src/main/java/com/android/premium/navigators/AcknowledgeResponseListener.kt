/*
 * Callback that BillingManager calls when a subscription purchase is acknowledged.
 */
package com.android.premium.navigators

interface AcknowledgeResponseListener {
   fun onAcknowledge()
}
