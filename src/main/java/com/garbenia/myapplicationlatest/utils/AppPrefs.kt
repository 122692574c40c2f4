/*
 * Persists one boolean flag in SharedPreferences; with a null instance, reads give false and
 * writes do nothing.
 */
package com.garbenia.myapplicationlatest.utils

import android.content.SharedPreferences
import javax.inject.Inject

class AppPrefs @Inject constructor(private val pref: SharedPreferences?) {

    private val SHOULD_SHOW_RATIONALE = "should_show_rationale"

    var shouldShowRationale: Boolean
        get() {
            return pref?.getBoolean(SHOULD_SHOW_RATIONALE, false) ?: false
        }
        set(flag) {
            // apply() updates memory at once and disk later.
            pref?.edit()?.putBoolean(SHOULD_SHOW_RATIONALE, flag)?.apply()
        }
}
