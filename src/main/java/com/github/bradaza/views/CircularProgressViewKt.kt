/*
 * Adapts two optional lambdas into a CircularProgressViewActionCallback and registers it on the
 * view; the default empty lambdas let a caller handle only one event.
 */
package com.github.bradaza.views

/**
 * Extension function to set a listener using lambda functions.
 */
fun CircularProgressView.addActionListener(
    onProgressChanged: (progress: Float) -> Unit = {},
    onAnimationFinished: (progress: Float) -> Unit = {}
): CircularProgressView.CircularProgressViewActionCallback {
    val listener = object : CircularProgressView.CircularProgressViewActionCallback {
        override fun onProgressChanged(progress: Float) = onProgressChanged.invoke(progress)
        override fun onAnimationFinished(progress: Float) = onAnimationFinished.invoke(progress)
    }
    // The registered listener is returned so the caller can keep a reference to it.
    setActionCallback(listener)
    return listener
}
