/*
 * Helpers for a file-transfer flow: list installed user apps and resolve an APK path to its label,
 * write contacts into a vCard-style file in the public Downloads folder, read a content URI as
 * text, check network transport and log analytics events. getApkFileName depends on fetchAllApps,
 * which filters packages through isSystemPackage and isDebuggable.
 */
package com.garbenia.myapplicationlatest.utils.extensions

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.res.AssetFileDescriptor
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import com.google.firebase.analytics.FirebaseAnalytics
import com.garbenia.myapplicationlatest.R
import com.garbenia.myapplicationlatest.dataTransferUtils.ContactModel
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.Locale

/**
 * Keeps only packages whose application flags mark them as neither system nor debuggable, and
 * copies them into a new mutable list.
 */
fun Context.fetchAllApps(): ArrayList<PackageInfo> {
    val apps = ArrayList<PackageInfo>()
    val availablePackages = packageManager.getInstalledPackages(0).filter {
        !isSystemPackage(it) && !isDebuggable(it)
    }
    apps.addAll(availablePackages)
    return apps
}

/**
 * Finds the listed app whose public source path equals the file's absolute path and returns its
 * label. Any exception yields the file's plain name instead.
 */
fun Context.getApkFileName(srcFile: File): String? {
    return try {
        // first() throws when nothing matches, which falls back to the file name
        val packageInfo = fetchAllApps().first {
            it?.applicationInfo?.publicSourceDir == srcFile.absolutePath
        }
        packageInfo?.applicationInfo?.loadLabel(packageManager)?.toString()
    } catch (e: Exception) {
        srcFile.name
    }
}


fun isSystemPackage(packageInfo: PackageInfo): Boolean {
    // Bitwise test: non-zero means the FLAG_SYSTEM bit is set.
    return packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0
}

fun isDebuggable(packageInfo: PackageInfo): Boolean {
    return packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}

fun Context.createContactsFile(contactList: List<ContactModel>): File? {
    try {
        val fileDir =
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path + "/DataTransferFilesSent")
        // mkdir creates only the last directory level and its result is ignored, so a failure here
        // surfaces as an exception when the file is created.
        if (!fileDir.exists()) fileDir.mkdir()

        // Milliseconds since boot, so files written at different moments within one boot get
        // different names.
        val timeStamp = SystemClock.elapsedRealtime()
        val fileName: String = resources.getString(R.string.contact_file) + "_$timeStamp.vcf"
        val outputFile = File(fileDir.toString() + File.separator + fileName)
        outputFile.createNewFile()

        val fout = FileOutputStream(outputFile)
        val myOutWriter = OutputStreamWriter(fout)
        for (user in contactList) {
            val contact = user.contact

            // add user name
            var customContactString: String = "BEGIN:VCARD\n"
            customContactString += "VERSION:3.0\n"
            // Each contact becomes one BEGIN/END block, with FN and TEL taken straight from the
            // model fields.
            customContactString += "FN:" + user.contact_name + "\n"
            customContactString += "TEL:" + user.number + "\n"

            // add user phone number
            val phones = contact?.phoneNumber
            if (contact != null && phones != null) {
                if (phones.isNotEmpty()) {
                    for (k in phones.keys) {
                        // Keys are uppercased with the root locale so the labels do not change
                        // with the device language; for example, the key "home" gives "PHONE
                        // HOME:".
                        val kUppercase = k.uppercase(Locale.ROOT)
                        customContactString += "PHONE ${kUppercase}:" + phones.getValue(k) + "\n"
                    }
                }
            }

            // add user email
            val emails = contact?.emails
            if (contact != null && emails != null) {
                if (emails.isNotEmpty()) {
                    for (k in emails.keys) {
                        val kUppercase = k.uppercase(Locale.ROOT)
                        customContactString += "EMAIL ${kUppercase}:" + emails.getValue(k) + "\n"
                    }
                }
            }
            customContactString += "END:VCARD\n"

            myOutWriter.write(customContactString)
        }
        // Any exception before this point skips the return, and the function yields null.
        myOutWriter.flush()
        myOutWriter.close()
        fout.close()
        return outputFile
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

/**
 * Reads the whole content behind the URI as UTF-8 text. It returns null when no descriptor can be
 * opened or when any exception occurs.
 */
private fun Context.getContactString(uri: Uri): String? {
    return try {
        val afd: AssetFileDescriptor = this.contentResolver
            .openAssetFileDescriptor(uri, "r") ?: return null
        val instream = afd.createInputStream()
        // Read to the end: available() may report less than the whole content.
        val buffer = instream.readBytes()
        val result = String(buffer, Charsets.UTF_8)
        afd.close()
        result
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Needed for the pre-Q branch, which uses the deprecated activeNetworkInfo.
 */
@Suppress("DEPRECATION")
inline val Context.isNetworkAvailableAndGood: Boolean
    get() {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // On Q and later, only cellular, Wi-Fi or Ethernet transport counts as available. Any
        // other transport, or no active network, gives false.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            if (networkCapabilities != null) {
                when {
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                        true
                    }
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                        true
                    }
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                        true
                    }
                    else -> {
                        false
                    }
                }
            } else {
                false
            }
        } else {
            connectivityManager.activeNetworkInfo?.isConnected == true
        }
    }

fun Context.postAnalytics(event: String, firebaseAnalytics: FirebaseAnalytics?) {
    val bundle = Bundle()
    // The event name serves as the event, as the single parameter key and as its value. Nothing is
    // logged when analytics is null.
    bundle.putString(event, event)
    firebaseAnalytics?.logEvent(event, bundle)
}
