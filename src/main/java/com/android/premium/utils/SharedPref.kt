/*
 * Wraps one private SharedPreferences file, CUSTOMERPREFERENCES, with static helpers that read and
 * write string and boolean values. Each call fetches the preferences again from the given context.
 * Writes go through a fresh editor and are committed synchronously, so the value can be read back
 * as soon as the write call returns.
 */
package com.android.premium.utils

import android.content.Context
import android.content.SharedPreferences

class SharedPref {
    companion object {
        /**
         * These are key names for callers to pass in; nothing in this class reads them itself.
         */
        const val isPackageBuy = "is_package_buy"
        const val isPackage = "is_package"

        private fun getPreferences(context: Context): SharedPreferences {
            return context.getSharedPreferences("CUSTOMERPREFERENCES", Context.MODE_PRIVATE)
        }

        private fun getEditor(appContext: Context): SharedPreferences.Editor =
            getPreferences(appContext).edit()


        fun writeString(context: Context, key: String, value: String) {
            getEditor(context).putString(key, value).commit()
        }

        fun readString(context: Context, key: String, defValue: String): String? {
            return getPreferences(context).getString(key, defValue)
        }

        fun writeBoolean(context: Context, key: String, value: Boolean) {
            getEditor(context).putBoolean(key, value).commit()
        }

        fun readBoolean(context: Context, key: String, defValue: Boolean): Boolean {
            return getPreferences(context).getBoolean(key, defValue)
        }
    }
}
