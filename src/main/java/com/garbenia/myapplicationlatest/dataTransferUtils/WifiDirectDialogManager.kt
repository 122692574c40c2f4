/*
 * Builds the Wi-Fi Direct dialogs and checks whether device location is on. The three
 * binding-based builders each make a non-cancelable Dialog with a transparent window background,
 * inflate a view binding into it, and wire two buttons that run a caller callback and then
 * dismiss. Builders return a created but unshown dialog; showDisconnectDialog shows one itself,
 * and showCancelTransferDialog hands off to a send-screen listener. waitingDialog and
 * locationDialog hold the latest dialog of their kind, so each new call replaces the stored
 * reference.
 */
package com.garbenia.myapplicationlatest.dataTransferUtils

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.garbenia.myapplicationlatest.R
import com.garbenia.myapplicationlatest.databinding.DisconnectDialogBinding
import com.garbenia.myapplicationlatest.databinding.EnableLocationDialogBinding
import com.garbenia.myapplicationlatest.databinding.WifiDirectReceiverNotReadyBinding
import com.garbenia.myapplicationlatest.ui.send.DisconnectClickListener
import com.garbenia.myapplicationlatest.ui.send.SendFragment
import com.garbenia.myapplicationlatest.ui.send.SendFragmentCancelClick

object WifiDirectDialogManager {
    /**
     * Holds the dialog from the latest makeReceiverNotReadyDialog call; the button handlers read
     * this field at click time.
     */
    var waitingDialog: Dialog? = null

    /**
     * Returns an unshown AlertDialog that back press and outside touches cannot close, so the
     * caller must show and dismiss it.
     */
    fun makeWaitingDialog(context: Context): AlertDialog? {
        return AlertDialog.Builder(context)
            .create().apply {
                setCancelable(false)
                // Inflated with a null root, so the layout's root layout params are ignored.
                setView(LayoutInflater.from(context).inflate(R.layout.dialog_layout_wait, null))
            }
    }

    /**
     * Builds, stores in waitingDialog and returns an unshown dialog; Retry or Cancel runs its
     * callback before dismissing.
     */
    fun makeReceiverNotReadyDialog(
        context: Context,
        onRetry: () -> Unit,
        onCancel: () -> Unit
    ): Dialog? {
        waitingDialog = Dialog(context).apply {
            setCancelable(false)
        }
        val binding = WifiDirectReceiverNotReadyBinding.inflate(LayoutInflater.from(context), null, false)

        waitingDialog?.setContentView(binding.root)
        waitingDialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            // Width is 90% of the screen width, e.g. 1080 px gives 972 px; height wraps the
            // content.
            setLayout(
                (context.resources.displayMetrics.widthPixels * 1F * 0.9F).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        binding.apply {
            btnAllow.setOnClickListener {
                onRetry.invoke()
                waitingDialog?.dismiss()
            }
            btnCancel.setOnClickListener {
                onCancel.invoke()
                waitingDialog?.dismiss()
            }
        }
        // create() builds the dialog's views now without showing it; the caller still has to call
        // show().
        waitingDialog?.create()
        return waitingDialog
    }

    /**
     * Bottom-anchored, full-width dialog with caller-supplied title and text; it lives in a local
     * variable, so no reference is kept here.
     */
    fun makeDisconnectDialog(context: Context, heading:String,description:String,onYes: () -> Unit, onCancel: () -> Unit): Dialog {
        var dialog = Dialog(context).apply {
            setCancelable(false)
        }
        val binding = DisconnectDialogBinding.inflate(LayoutInflater.from(context), null, false)
        dialog.setContentView(binding.root)
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        binding.apply {
            tvTitle.text = heading
            tvDescription.text = description
            btnAllow.setOnClickListener {
                onYes.invoke()
                dialog.dismiss()
            }
            btnCancel.setOnClickListener {
                onCancel.invoke()
                dialog.dismiss()
            }}

        dialog.create()
        return dialog
    }

    /** Asks before the send screen drops its connection; Yes disconnects and goes back. */
    fun showDisconnectDialog(activity: Activity, fragment: SendFragment) {
        // Yes builds a DisconnectClickListener and invokes it with the fragment's root view;
        // activity must be a FragmentActivity or the cast throws at that click. Cancel only
        // dismisses.
        makeDisconnectDialog(activity, activity.getString(R.string.disconnect),
            activity.getString(R.string.you_will_be_disconnected_are_you_sure_you_want_to_go_back),
            { DisconnectClickListener(activity as FragmentActivity, fragment)(fragment.binding.root) }, {}).show()
    }

    /**
     * Delegates straight to SendFragmentCancelClick, invoked with the fragment's root view;
     * activity must be a FragmentActivity or the cast throws.
     */
    fun showCancelTransferDialog(activity: Activity, fragment: SendFragment) =
        SendFragmentCancelClick(activity as FragmentActivity, fragment)(fragment.binding.root)

    /**
     * Latest location prompt, kept so a repeat call can close one still on screen.
     */
    var locationDialog: Dialog? = null


    fun showEnabledLocationDialog(context: Activity, onDismiss: () -> Unit, onClick: () -> Unit): Dialog? {
        // Dismisses a prompt that is still showing, so two never stack.
        if (locationDialog?.isShowing == true) locationDialog?.dismiss()
        locationDialog = Dialog(context).apply {
            setCancelable(false)
        }
        val binding = EnableLocationDialogBinding.inflate(LayoutInflater.from(context), null, false)
        locationDialog?.setContentView(binding.root)
        locationDialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        binding.apply {
            btnAllow.setOnClickListener {
                onClick.invoke()
                locationDialog?.dismiss()
            }
            btnCancel.setOnClickListener {
                onDismiss.invoke()
                locationDialog?.dismiss()
            }
        }
        locationDialog?.create()
        return locationDialog
    }
    /**
     * Reads LOCATION_MODE; a missing setting falls back to 0, which equals LOCATION_MODE_OFF, so
     * the result is false.
     */
    fun isLocationEnabled(context: Context) = try {
        Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE)
    } catch (e: Settings.SettingNotFoundException) {
        e.printStackTrace()
        0
    } != Settings.Secure.LOCATION_MODE_OFF
}
