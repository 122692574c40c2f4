package com.garbenia.myapplicationlatest.ui

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingStandIn
import com.android.billingclient.api.Purchase
import com.garbenia.myapplicationlatest.BuildConfig
import com.garbenia.myapplicationlatest.R
import com.garbenia.myapplicationlatest.ui.permissions.PermissionsActivity
import com.garbenia.myapplicationlatest.ui.premium.PremiumActivity
import com.garbenia.myapplicationlatest.ui.privacy_policy.PrivacyPolicyActivity
import com.garbenia.myapplicationlatest.ui.splash.PremiumIntroActivity
import com.garbenia.myapplicationlatest.ui.splash.SplashLauncherActivity
import com.garbenia.myapplicationlatest.utils.Constants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper

/** Jobs 1 to 5: the start path from the launcher, through permissions and premium, to the policy. */
@RunWith(RobolectricTestRunner::class)
class StartPathTest {

    @After
    fun tearDown() {
        BillingStandIn.reset()
        Constants.isSubscribed = false
    }


    private fun <T : Activity> start(type: Class<T>): T = Robolectric.buildActivity(type).setup().get()

    private fun nextScreen(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    private fun startedSplash(): SplashLauncherActivity = start(SplashLauncherActivity::class.java).also { splash ->
        waitFor { splash.findViewById<View>(R.id.btn_get_started).isShown }
    }

    @Test
    fun splashShowsGetStartedAfterConsentAndOpensPermissions() {
        val splash = startedSplash()

        assertTrue(splash.findViewById<View>(R.id.tv_privacy_policy).isShown)
        splash.findViewById<View>(R.id.btn_get_started).performClick()

        assertEquals(PermissionsActivity::class.java.name, nextScreen(splash))
    }

    @Test
    fun permissionsAskedThenDenialShowsSettingsDialogAndSkipGoesToPremiumIntro() {
        val screen = start(PermissionsActivity::class.java)

        screen.findViewById<View>(R.id.btn_allow).performClick()
        val request = shadowOf(screen).lastRequestedPermission
        assertTrue(request.requestedPermissions.isNotEmpty())
        screen.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED }
        )
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        screen.findViewById<View>(R.id.btn_skip).performClick()
        assertEquals(PremiumIntroActivity::class.java.name, nextScreen(screen))
    }

    @Test
    fun grantedPermissionsAskForAllFilesAccessThenPremiumIntroAndGetStartedOpensMain() {
        ShadowEnvironment.addExternalDir("primary") // a phone's primary storage, which Robolectric's device lacks
        val app = RuntimeEnvironment.getApplication()
        val appOps = shadowOf(app.getSystemService(AppOpsManager::class.java))
        fun allFilesAccess(mode: Int) =
            appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, mode)
        allFilesAccess(AppOpsManager.MODE_ERRORED)
        val screen = start(PermissionsActivity::class.java)

        screen.findViewById<View>(R.id.btn_allow).performClick()
        val request = shadowOf(screen).lastRequestedPermission
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        screen.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED }
        )
        val settings = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.intent.action)
        allFilesAccess(AppOpsManager.MODE_ALLOWED)
        shadowOf(screen).receiveResult(settings.intent, Activity.RESULT_OK, null)
        assertEquals(PremiumIntroActivity::class.java.name, nextScreen(screen))

        val splash = startedSplash()
        splash.findViewById<View>(R.id.btn_get_started).performClick()
        assertEquals(MainActivity::class.java.name, nextScreen(splash))
    }

    @Test
    fun premiumIntroPurchaseOpensPlansAndSkipOpensMain() {
        val intro = start(PremiumIntroActivity::class.java)

        intro.findViewById<View>(R.id.btn_purchase).performClick()
        assertEquals(PremiumActivity::class.java.name, nextScreen(intro))
        intro.findViewById<View>(R.id.btn_skip).performClick()
        assertEquals(MainActivity::class.java.name, nextScreen(intro))
    }

    @Test
    fun premiumListsBillingPlansAndContinueStartsThePurchase() {
        startedSplash() // loads the plans from billing, as the app does before this screen
        val premium = start(PremiumActivity::class.java)
        val plans = premium.findViewById<RecyclerView>(R.id.rv_plan)
        waitFor { plans.adapter?.itemCount == 3 }
        plans.measure(0, 0); plans.layout(0, 0, 1000, 3000)
        val shown = (0 until plans.childCount).flatMap { texts(plans.getChildAt(it)) }
        assertTrue(shown.toString(), shown.containsAll(listOf("\$2.99", "\$6.99", "\$19.99")))

        premium.findViewById<View>(R.id.btn_continue).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(false, Constants.isSubscribed) // the store answers unpaid
    }

    @Test
    fun aStoredPurchaseIsAcknowledgedAndMarksTheUserSubscribed() {
        BillingStandIn.purchases = listOf(Purchase(products = listOf("com.smartswitchdaily.monthly")))
        val premium = start(PremiumActivity::class.java)

        waitFor { Constants.isSubscribed }
        assertEquals(premium.getString(R.string.manage_subscriptions), premium.findViewById<TextView>(R.id.txt_continue).text)
    }

    @Test
    fun privacyLinkOpensThePolicyPage() {
        val splash = startedSplash()
        splash.findViewById<View>(R.id.tv_privacy_policy).performClick()
        assertEquals(PrivacyPolicyActivity::class.java.name, nextScreen(splash))

        val policy = start(PrivacyPolicyActivity::class.java)
        val page = policy.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) as WebView }
        assertEquals(BuildConfig.PRIVACY_POLICY, shadowOf(page).lastLoadedUrl)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
