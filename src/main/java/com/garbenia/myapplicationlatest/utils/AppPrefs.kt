package com.garbenia.myapplicationlatest.utils

import android.content.SharedPreferences
import javax.inject.Inject

class AppPrefs @Inject constructor(private val pref: SharedPreferences?) {

    private val SHOW_SHOULD_RATIONALE = "should_show_rationale"

    var shouldShowRationale: Boolean
        get() {
            // A null preferences instance or a missing key both read as false, so the rationale
            // flag defaults to off.
            return pref?.getBoolean(SHOW_SHOULD_RATIONALE, false) ?: false
        }
        set(flag) {
            // apply() writes asynchronously, and a null preferences instance silently drops the
            // value.
            pref?.edit()?.putBoolean(SHOW_SHOULD_RATIONALE, flag)?.apply()
        }
}
