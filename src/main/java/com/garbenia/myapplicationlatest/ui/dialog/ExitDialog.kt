/*
 * Confirmation dialog shown full width along the bottom of the screen. The allow button closes it
 * and then calls onYes, and the cancel button only closes it.
 */
package com.garbenia.myapplicationlatest.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.garbenia.myapplicationlatest.databinding.ExitDialogBinding

class ExitDialog(
    var activity: Activity, private val resources: Context?,
    var onYes: () -> Unit,
) :
    Dialog(activity) {

    private lateinit var binding: ExitDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires window features to be requested before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.apply {
        }
        binding = ExitDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initView runs after inflation because the listeners use binding.
        initView()
    }

    private fun initView() {
        binding.btnAllow.setOnClickListener {
            // Dismissal comes first, so onYes runs while the dialog is already closing.
            dismiss()
            onYes()
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Gravity and size are applied once the window is attached, stretching the dialog to the
     * parent's width while its height follows the content.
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
