/*
 * Visibility shortcuts and snackbars anchored to a view.
 */
package com.garbenia.myapplicationlatest.utils.extensions

import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.garbenia.myapplicationlatest.R

fun View.show() {
    this.visibility = View.VISIBLE
}

/**
 * GONE also removes the view from layout, unlike invisible().
 */
fun View.hide() {
    this.visibility = View.GONE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

fun View.showSnackbar(message: String, duration: Int= Snackbar.LENGTH_SHORT) {
    val snackbar = Snackbar.make(this, message, duration)
    snackbar.show()
}

fun View.showSnackBarWithAction(msg:String, buttonText: String, length:Int = Snackbar.LENGTH_LONG, listener : View.OnClickListener){
    val snackbar = Snackbar.make(  this, msg, length )
    snackbar.setAction(buttonText, listener)
    // The fixed 3000 ms replaces the length given to make, so the length parameter has no lasting
    // effect.
    snackbar.setDuration(3000) // setting duration for 3 seconds
    snackbar.setActionTextColor(
        ContextCompat.getColor(
            this.context,
            R.color.colorPrimary
        )
    )
    snackbar.show()
}
