package com.garbenia.myapplicationlatest.utils

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.garbenia.myapplicationlatest.databinding.PermissionDialogBinding

object PermissionsManager {

    /** The runtime permissions the app asks for: the media ones on Android 13+, storage before. */
    val PERMISSIONS: Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // These four go together, because areMediaPermissionsGranted requires every one of them.
        arrayOf(
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_CONTACTS
        )
    } else {
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS)
    }

    /**
     * A null context counts as not granted. Every entry of PERMISSIONS must be granted, including
     * READ_CONTACTS, so a denied contacts permission also returns false.
     */
    fun areMediaPermissionsGranted(context: Context?): Boolean = context != null && PERMISSIONS.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    /** All-files access, which Android 11+ grants apart from the runtime permissions. */
    fun checkStoragePermission(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager()

    /** Tells why the permissions are needed; Allow calls onGoToSettings, Cancel onCancel. */
    fun showPermissionsDialog(context: Context?, onCancel: () -> Unit = {}, onGoToSettings: () -> Unit = {
        context?.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        )
    }) {
        // Without a context there is nothing to show the dialog on, so neither callback runs.
        context ?: return
        val dialog = Dialog(context)
        val binding = PermissionDialogBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)
        // A transparent window background lets the layout's own background show in place of the
        // dialog's default one.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Both buttons dismiss first, so a callback that opens another screen does not leave the
        // dialog showing behind it.
        binding.btnAllow.setOnClickListener {
            dialog.dismiss()
            onGoToSettings()
        }
        binding.btnCancel.setOnClickListener {
            dialog.dismiss()
            onCancel()
        }
        dialog.show()
    }
}
