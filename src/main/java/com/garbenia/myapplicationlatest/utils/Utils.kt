package com.garbenia.myapplicationlatest.utils

import android.app.Activity
import android.webkit.MimeTypeMap
import android.widget.FrameLayout
import com.google.android.gms.ads.AdSize
import java.net.URLConnection
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object Utils {

    /**
     * The adaptive banner size for the container's width, or the window's width before layout.
     */
    fun getAdSize(activity: Activity, adContainer: FrameLayout): AdSize? {
        val metrics = activity.resources.displayMetrics
        // Before layout the container's width is 0, so the window's width is used instead. Pixels
        // become dp, e.g. 1080 px at density 3.0 gives 360.
        val widthPixels = adContainer.width.takeIf { it > 0 } ?: metrics.widthPixels
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (widthPixels / metrics.density).toInt())
    }

    fun isPhoto(name: String, path: String) = mimeType(name, path).startsWith("image/")

    fun isVideo(name: String, path: String) = mimeType(name, path).startsWith("video/")

    fun isAudio(name: String, path: String) = mimeType(name, path).startsWith("audio/")

    /** The MIME type from the name's extension, else the path's. */
    private fun mimeType(name: String, path: String): String {
        // An empty extension from the name falls back to the text after the path's last dot. The
        // result is lowercased so "JPG" and "jpg" match.
        val extension = MimeTypeMap.getFileExtensionFromUrl(name).ifEmpty { path.substringAfterLast('.', "") }.lowercase()
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            ?: URLConnection.guessContentTypeFromName("file.$extension") ?: ""
    }

    /**
     * "yyyy-MM-dd" to Today, Yesterday or a date as DATE_LABEL_OUTPUT_FORMAT; an unreadable date is
     * returned as it is.
     */
    fun formatDateToLabel(date: String): String {
        val input = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // A date that does not parse is returned unchanged instead of being labelled.
        val parsed = runCatching { input.parse(date) }.getOrNull() ?: return date
        val day = Calendar.getInstance()
        // This compares formatted strings, not parsed dates, so a date written without zero
        // padding is never Today or Yesterday.
        if (input.format(day.time) == date) return Constants.TODAY
        // Going back one DAY_OF_YEAR crosses into the previous month or year when needed.
        day.add(Calendar.DAY_OF_YEAR, -1)
        if (input.format(day.time) == date) return Constants.YESTERDAY
        return SimpleDateFormat(Constants.DATE_LABEL_OUTPUT_FORMAT, Locale.getDefault()).format(parsed)
    }
}
