/*
 * Bottom-anchored, full-width dialog asking to enable location. Allow closes it and then calls
 * onYes, and cancel closes it with no callback.
 */
package com.garbenia.myapplicationlatest.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.garbenia.myapplicationlatest.databinding.EnableLocationDialogBinding

class LocationDialog(
    var activity: Activity, private val resources: Context?,
    var onYes: () -> Unit,
) :
    Dialog(activity) {

    private lateinit var binding: EnableLocationDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title feature has to be requested before any content is set, otherwise Android
        // throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.apply {
        }
        binding = EnableLocationDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The click listeners reference binding, so they are attached only after inflation.
        initView()
    }

    private fun initView() {
        binding.btnAllow.setOnClickListener {
            dismiss()
            // onYes is called after dismiss, so whatever it opens appears with this dialog
            // closing.
            onYes()
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Width fills the parent and height wraps the content, applied after the window is attached,
     * with the dialog pinned to the bottom edge.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

}
