/*
 * Shows a premium intro screen with a purchase button that opens PremiumActivity and a skip button
 * that opens MainActivity. Each button logs its analytics event before navigating. On every
 * resume, the shared flag Constants.premiumInfoOpened is checked. When the flag is set, it is
 * cleared, MainActivity is opened and this screen finishes.
 */
package com.garbenia.myapplicationlatest.ui.splash

import androidx.appcompat.app.AppCompatActivity
import android.content.Intent
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope

import com.google.firebase.analytics.FirebaseAnalytics
import com.garbenia.myapplicationlatest.R
import com.garbenia.myapplicationlatest.databinding.ActivityPremiumInfoBinding
import com.garbenia.myapplicationlatest.ui.MainActivity
import com.garbenia.myapplicationlatest.ui.premium.PremiumActivity
import com.garbenia.myapplicationlatest.utils.Constants
import com.garbenia.myapplicationlatest.utils.setOnSafeOnClickListener
import com.garbenia.myapplicationlatest.utils.extensions.postAnalytics

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class PremiumIntroActivity : Hilt_PremiumIntroActivity() {

    /**
     * Set in onCreate from the inflated layout and not used anywhere else in the class.
     */
    private var binding: ActivityPremiumInfoBinding? = null

    /**
     * Hilt injects this during super.onCreate, so it is only ready after that call, which is why
     * the first postAnalytics comes afterwards.
     */
    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dark status-bar icons are requested so they stay visible on the white status bar set on
        // the next line.
        WindowCompat.getInsetsController(window, window.decorView)
            .isAppearanceLightStatusBars = true
        window?.statusBarColor = ContextCompat.getColor(this, R.color.white)
        super.onCreate(savedInstanceState)
        val binding = ActivityPremiumInfoBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        postAnalytics("premium_intro_screen_started", firebaseAnalytics)
        binding.btnPurchase.setOnSafeOnClickListener {
            postAnalytics("premium_intro_screen_purchase", firebaseAnalytics)
            lifecycleScope.launch {
                val intent = Intent(this@PremiumIntroActivity, PremiumActivity::class.java)
                // This activity is not finished here, so it stays on the back stack behind
                // PremiumActivity.
                startActivity(intent)
            }
        }
        binding.btnSkip.setOnSafeOnClickListener {
            postAnalytics("premium_intro_screen_skip", firebaseAnalytics)
            lifecycleScope.launch {
                val intent = Intent(this@PremiumIntroActivity, MainActivity::class.java)
                // Skipping also leaves this activity running beneath MainActivity, unlike the
                // onResume path.
                startActivity(intent)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            if (Constants.premiumInfoOpened) {
                // The flag is cleared before navigating, so a later resume does not open
                // MainActivity a second time.
                Constants.premiumInfoOpened = false
                val intent = Intent(this@PremiumIntroActivity, MainActivity::class.java)
                startActivity(intent)
                // Finishing removes this screen, so back from MainActivity does not return to it.
                finish()
            }
        }
    }
}
