/*
 * Wraps a plain function as a LiveData observer whose equality and hash come from that function,
 * so separate wrappers around one function count as the same observer.
 */
package com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Matches any observer that also exposes a function delegate when the delegates are equal, so
     * a new wrapper can stand in for an earlier one wherever observers are compared.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * Hashing the delegate keeps hashCode consistent with equals.
     */
    override fun hashCode() = getFunctionDelegate().hashCode()

    override fun onChanged(result: Any?) = function(result)
}
