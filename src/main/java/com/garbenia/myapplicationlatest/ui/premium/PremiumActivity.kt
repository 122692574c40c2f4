/*
 * Shows a subscription purchase screen. It builds plan rows from product details already held in
 * PackagesList and lets the user pick one. On Continue it either starts a billing purchase flow
 * or, if the user is already subscribed, opens the store's subscription management page. onCreate
 * inflates the layout, starts the header animations and creates a BillingManager bound to the view
 * model, then calls setupUi and setupSubscriptions in that order. The adapter's selection callback
 * writes selectedPlan, which the Continue handler turns into an index into ConstantsSub.listIds.
 * The view model's isSubscribedUsed LiveData sets the shared Constants.isSubscribed flag, the
 * button label and the purchased-product list handed to the adapter.
 */
package com.garbenia.myapplicationlatest.ui.premium

import androidx.appcompat.app.AppCompatActivity
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import com.android.premium.models.PackagesList
import com.android.premium.models.PremiumPlanModel
import com.android.premium.utils.BillingManager
import com.android.premium.utils.ConstantsSub
import com.android.premium.viewmodels.PremiumViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.garbenia.myapplicationlatest.App
import com.garbenia.myapplicationlatest.R
import com.garbenia.myapplicationlatest.databinding.ActivityPremiumBinding
import com.garbenia.myapplicationlatest.ui.privacy_policy.PrivacyPolicyActivity
import com.garbenia.myapplicationlatest.utils.Constants
import com.garbenia.myapplicationlatest.utils.setOnSafeOnClickListener
import com.garbenia.myapplicationlatest.utils.extensions.postAnalytics
import com.garbenia.myapplicationlatest.utils.extensions.showSnackbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class PremiumActivity : Hilt_PremiumActivity() {

    /**
     * Nullable binding; every access uses safe calls, so a step whose view is missing is silently
     * skipped.
     */
    private var binding: ActivityPremiumBinding? = null
    private lateinit var billingManager: BillingManager
    private val premiumViewModel: PremiumViewModel by viewModels()
    /**
     * Starts at 0, so the first plan is used if no row is ever tapped. The adapter callback
     * overwrites it, and it is set to null when a purchase has no products, which makes Continue
     * show a snackbar.
     */
    private var selectedPlan: Int? = 0

    @Inject
    lateinit var firebaseAnalytics : FirebaseAnalytics
    /**
     * Duplicate rows are skipped through contains, which depends on PremiumPlanModel equality.
     */
    private var listForAdapter: ArrayList<PremiumPlanModel> = arrayListOf()
    private var adapter : PremiumPlanAdapter? = null

    /**
     * Holds the IDs of owned products and is shared with the adapter as the same list object.
     */
    private lateinit var listOfPurchases: ArrayList<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A window feature has to be requested before setContentView is called, or the framework
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        binding = ActivityPremiumBinding.inflate(layoutInflater)
        Constants.counter = 1
        setContentView(binding?.root)
        binding?.let {
            it.imgHeader.startAnimation(
                AnimationUtils.loadAnimation(this, R.anim.rotate_anim)
            )
            val scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_anim)
            // Both stars share one Animation instance, so they scale in step.
            binding?.icStarEnd?.startAnimation(scaleAnimation)
            binding?.icStarStart?.startAnimation(scaleAnimation)
        }
        // firebaseAnalytics is usable here because Hilt injects it during super.onCreate.
        postAnalytics("premium_screen_started", firebaseAnalytics)

        // Assumes the application object is App, or the cast throws ClassCastException. The view
        // model is passed in so that billing results reach it.
        billingManager = BillingManager(applicationContext as App).apply {
            billingSetup(this@PremiumActivity, premiumViewModel)
        }
        listForAdapter = arrayListOf()
        listOfPurchases = arrayListOf()
        setupUi()
        setupSubscriptions()
    }

    private fun setupSubscriptions() {
        // With no product details loaded, billing setup runs again and no adapter is created. The
        // plan list then stays empty and isSubscribedUsed is not observed by this instance.
        if (PackagesList.listOfProducts.value.isNullOrEmpty()) {
            billingManager.billingSetup(this, premiumViewModel)
        } else {
            PackagesList.listOfProducts.value?.forEach {
                val title = it.title
                val name = it.name
                val description = it.description
                // Uses the first pricing phase of the first offer, so both lists must be non-empty
                // because first() throws on an empty list. A null anywhere in the chain gives the
                // text "null".
                val priceMicros = it?.subscriptionOfferDetails?.first()?.pricingPhases?.pricingPhaseList?.first()?.priceAmountMicros.toString()
                val planDetails = PremiumPlanModel(
                    null,
                    title,
                    name,
                    it.productId,
                    description,
                    priceMicros,
                    it?.subscriptionOfferDetails?.first()?.pricingPhases?.pricingPhaseList?.first()?.formattedPrice,
                    it?.subscriptionOfferDetails?.first()?.pricingPhases?.pricingPhaseList?.first()?.priceCurrencyCode,
                    sku = it.toString()
                )
                if (!listForAdapter.contains(planDetails))
                    listForAdapter.add(planDetails)
            }
            setupAdapter()
        }


        binding?.btnContinue?.let {
            it.setOnSafeOnClickListener {
                // The tapped position picks an entry of ConstantsSub.listIds: 0 picks the first, 1
                // the second, 2 the third. Any other integer matches no branch and does nothing.
                when(selectedPlan){
                    0 -> {
                        postAnalytics("premium_screen_monthly_purchase_clicked", firebaseAnalytics)
                        // When the observer has marked the user subscribed, the button opens the
                        // management page instead of buying.
                        if (!Constants.isSubscribed) {
                            if (ConstantsSub.listIds.isNotEmpty())
                                billingManager.setPurchaseFlow(type = ConstantsSub.listIds[0])
                        } else {
                            unsubscribeSubscription(
                                this@PremiumActivity,
                                "com.smartswitchdaily.monthly"
                            )
                        }
                    }
                    1 -> {
                        postAnalytics("premium_screen_quarterly_purchase_clicked", firebaseAnalytics)

                        if (!Constants.isSubscribed) {
                            // The size check avoids an out-of-range index. For example, with only
                            // two IDs a quarterly tap buys the second one, while a yearly tap does
                            // nothing.
                            if (ConstantsSub.listIds.isNotEmpty() && ConstantsSub.listIds.size > 1)
                                billingManager.setPurchaseFlow(type = ConstantsSub.listIds[1])
                        } else {
                            unsubscribeSubscription(
                                this@PremiumActivity,
                                "com.smartswitchdaily.quarterly"
                            )
                        }

                    }
                    2 -> {
                        postAnalytics("premium_screen_yearly_purchase_clicked", firebaseAnalytics)
                        if (!Constants.isSubscribed) {
                            if (ConstantsSub.listIds.isNotEmpty()&& ConstantsSub.listIds.size > 2)
                                billingManager.setPurchaseFlow(type = ConstantsSub.listIds[2])
                        } else {
                            unsubscribeSubscription(this@PremiumActivity, "com.smartswitchdaily.yearly")
                        }
                    }
                    null -> {
                        binding?.root?.showSnackbar(getString(R.string.please_select_a_plan))
                    }
                }
            }
        }

        binding?.txtPrivacy?.let {
            it.setOnSafeOnClickListener {
                startActivity(
                    Intent(
                        this,
                        PrivacyPolicyActivity::class.java
                    )
                )
            }
        }

    }


    private fun setupAdapter() {
        // The lambda receives the tapped row position.
        adapter = PremiumPlanAdapter(listForAdapter, this, listOfPurchases) {
            selectedPlan = it
        }
        binding?.rvPlan?.adapter = adapter
        binding?.rvPlan?.addItemDecoration(SpacesItemDecoration(10))
        // Runs on every emission while the activity is at least started. The observer is removed
        // automatically when the activity is destroyed.
        premiumViewModel.isSubscribedUsed.observe(this) {
            Constants.isSubscribed = it
            if (Constants.isSubscribed) {
                binding?.txtContinue?.text = getString(R.string.manage_subscriptions)
                // -1 clears the highlight, so no row looks selected while the user is subscribed.
                adapter?.selectedPosition = -1
            } else {
                binding?.txtContinue?.text = getString(R.string.continue_)
                if(listForAdapter.isNullOrEmpty()){

                }else{

                }
            }

            // Reads the purchases' current value once per emission rather than observing them, so
            // only purchases already present at that moment are applied.
            premiumViewModel.listOfPurchases.value?.let {
                it.forEach {
                    for (list in it.products) {
                        listOfPurchases.add(list)
                    }
                    // Checked after each purchase's products are added, so the list is empty only
                    // if every purchase handled so far had no products.
                    if (listOfPurchases.isEmpty()) {
                        selectedPlan = null
                    } else {
                        adapter?.updateDataSet(listOfPurchases)
                    }
                }
            }
        }

    }

    private fun setupUi() {
        binding?.backBtn?.setOnClickListener {
            postAnalytics("premium_screen_close", firebaseAnalytics)
            finish()
        }
    }

    // Opens the Play Store subscription management page for the given product.
    private fun unsubscribeSubscription(activity: Activity, sku: String) {
        // Any exception from building or launching the intent is caught and printed, for example
        // when no app handles the view intent. The screen then stays open.
        try {
            val i = Intent()
            i.action = Intent.ACTION_VIEW
            i.data =
                Uri.parse("http://play.google.com/store/account/subscriptions?package=" + activity.packageName + "&sku=" + sku)
            activity.startActivity(i)
            // Closes this screen after the page is launched, so going back does not return here.
            activity.finish()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
