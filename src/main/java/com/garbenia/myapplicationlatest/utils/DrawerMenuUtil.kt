/*
 * Helpers for drawer-menu actions: sharing the app's store link, asking for an in-app review
 * through the Play Core review API, opening the app's store page, and sending a file through a
 * FileProvider content URI. Each function stands alone and reports failure with a Toast, a printed
 * stack trace, or, for the review flow, nothing at all. shareFile relies on getMimeType to set the
 * intent type from the URI.
 */
package com.garbenia.myapplicationlatest.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.content.FileProvider
import com.google.android.play.core.review.ReviewManagerFactory
import java.io.File
import java.util.Locale

object DrawerMenuUtil {

    /**
     * Builds a plain-text share message with the store URL for this package. queryIntentActivities
     * checks that some activity accepts text ACTION_SEND before startActivity runs, so a device
     * with no handler shows a Toast instead.
     */
    fun shareApp(context: Context) {
        val packageName = context.packageName
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out this app!")
        val shareMessage =
            "I found this awesome app: https://play.google.com/store/apps/details?id=$packageName"
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)

        val packageManager = context.packageManager
        val resInfoList = packageManager.queryIntentActivities(shareIntent, 0)
        if (resInfoList.isNotEmpty()) {
            context.startActivity(Intent.createChooser(shareIntent, "Share via"))
        } else {
            Toast.makeText(context, "No app found to handle the share intent.", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * requestReviewFlow runs asynchronously. The review sheet is launched only when that task
     * succeeds, and a failed request is dropped without any message. An Activity is required
     * because launchReviewFlow shows its UI over it.
     */
    fun requestInAppReview(context: Activity) {
        val reviewManager = ReviewManagerFactory.create(context)
        val requestReviewFlow = reviewManager.requestReviewFlow()
        requestReviewFlow.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                reviewManager.launchReviewFlow(context, reviewInfo)
            }
        }
    }

    fun openPlayStore(context: Context) {
        val packageName = context.packageName
        val intent = Intent(Intent.ACTION_VIEW)
        packageName?.let {
            // The market scheme opens the store app directly. If no app handles it, startActivity
            // throws ActivityNotFoundException and a Toast is shown.
            intent.data = Uri.parse("market://details?id=$packageName")
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, "Play Store app not found.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun shareFile(path: String?, context: Context) {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            // getUriForFile throws IllegalArgumentException when the file lies outside the paths
            // configured for this authority, and File(null) throws for a null path. Both are
            // caught and only printed.
            val uri = FileProvider.getUriForFile(
                context,
                "com.transfer.files.transfer.apps.share.app.provider",
                File(path)
            )
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            shareIntent.type = getMimeType(uri, context)
            context.startActivity(shareIntent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun getMimeType(uri: Uri, context: Context): String? {
        var mimeType: String? = null
        // FileProvider URIs use the content scheme, so they take the resolver branch. Other URIs
        // fall back to the file extension: a path ending in .PDF gives pdf and then
        // application/pdf, and an unknown extension gives null.
        if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
            val cr = context.contentResolver
            mimeType = cr.getType(uri)
        } else {
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                fileExtension.lowercase(
                    Locale.getDefault()
                )
            )
        }
        return mimeType
    }
}
