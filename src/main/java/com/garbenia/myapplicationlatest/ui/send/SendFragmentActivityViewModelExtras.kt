package com.garbenia.myapplicationlatest.ui.send

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/** Supplies creation extras for activityViewModels(), falling back to the activity's defaults. */
internal class SendFragmentActivityViewModelExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    /**
     * A producer passed in takes priority; requireActivity throws if the fragment is not attached.
     */
    override fun invoke() = extrasProducer?.invoke()
        ?: fragment.requireActivity().defaultViewModelCreationExtras
}
