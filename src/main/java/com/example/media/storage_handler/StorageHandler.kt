/*
 * Checks READ_EXTERNAL_STORAGE for an activity and either runs the caller's callback at once, when
 * granted, or requests the permission under the caller's request code. Both methods make the same
 * check with their branches in opposite order. After a request the callback is not run, so any
 * follow-up must come from the activity's permission result.
 */
package com.example.media.storage_handler

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object StorageHandler {

    fun scopedStoragePermissionHandler(
        context: ComponentActivity,
        requestCode: Int,
        handleResult: () -> Unit
    ) {
        if ((ContextCompat.checkSelfPermission(
                context, Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
                    )
        ) {
            // The request returns at once; the user's answer arrives later, tagged with
            // requestCode.
            ActivityCompat.requestPermissions(
                context, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), requestCode
            )
        } else {
            handleResult()
        }
    }

    fun legacyStoragePermissionHandler(
        context: ComponentActivity,
        requestCode: Int,
        handleResult: () -> Unit
    ) {
        if ((ContextCompat.checkSelfPermission(
                context, Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
                    )
        ) {
            handleResult()
        } else {
            ActivityCompat.requestPermissions(
                context, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), requestCode
            )
        }
    }

}
