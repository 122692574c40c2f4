/*
 * Hands activityViewModels() the host activity's ViewModelStore, so the ViewModels it returns are
 * shared with the activity.
 */
package com.garbenia.myapplicationlatest.ui.send

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/** Supplies the activity's ViewModelStore for activityViewModels(). */
internal class SendFragmentActivityViewModelStore(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    /**
     * requireActivity throws when the fragment is detached.
     */
    override fun invoke() = fragment.requireActivity().viewModelStore
}
