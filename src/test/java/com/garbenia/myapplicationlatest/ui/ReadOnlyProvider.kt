package com.garbenia.myapplicationlatest.ui

import android.content.ContentProvider
import android.content.ContentValues
import android.net.Uri

/** A content provider that a test fills by overriding query; it stores nothing. */
abstract class ReadOnlyProvider : ContentProvider() {
    /**
     * The provider always reports itself loaded, and writes change nothing: inserts return null
     * and updates or deletes report zero rows.
     */
    override fun onCreate() = true
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun getType(uri: Uri): String? = null
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
}
