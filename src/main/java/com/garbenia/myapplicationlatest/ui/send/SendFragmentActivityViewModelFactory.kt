package com.garbenia.myapplicationlatest.ui.send

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/** Supplies the activity's default ViewModel factory for activityViewModels(). */
internal class SendFragmentActivityViewModelFactory(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    /**
     * This is read on first ViewModel access; requireActivity throws while the fragment is
     * detached.
     */
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
