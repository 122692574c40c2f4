package com.garbenia.myapplicationlatest.utils.extensions

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

/**
 * Navigates only if the action exists and its destination is not
 * already the current destination.
 */
fun NavController.navigateSafely(
    @IdRes resId: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null,
    navExtras: Navigator.Extras? = null

) {
    // Checks the current destination's actions first, then the graph-level global actions.
    val action = currentDestination?.getAction(resId) ?: graph.getAction(resId)
    // Skips the call when the target is already showing, so repeated taps do not stack the same
    // screen.
    if (action != null && currentDestination?.id != action.destinationId) {
        navigate(resId, args, navOptions, navExtras)
    }
}
