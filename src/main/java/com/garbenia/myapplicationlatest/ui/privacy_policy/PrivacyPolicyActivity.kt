package com.garbenia.myapplicationlatest.ui.privacy_policy

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.garbenia.myapplicationlatest.BuildConfig
import com.garbenia.myapplicationlatest.R

/** Shows the privacy policy page at BuildConfig.PRIVACY_POLICY. */
class PrivacyPolicyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.privacy_policy)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setContentView(WebView(this).apply { loadUrl(BuildConfig.PRIVACY_POLICY) })
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
