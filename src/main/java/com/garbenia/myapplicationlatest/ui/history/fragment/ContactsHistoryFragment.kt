/*
 * Shows contacts from the activity-scoped DataViewModel as a checkable list and imports the
 * checked ones. On view creation it asks the view model to load contacts and contact history, then
 * collects the contacts flow, building a ContactsAdapter for a non-empty list or showing the empty
 * text otherwise. Item clicks and the select-all box write isItemCheck flags straight into the
 * view model's list and toggle the import button. Import calls addContact, and two LiveData
 * observers report the outcome in a snackbar and clear every selection.
 */
package com.garbenia.myapplicationlatest.ui.history.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.garbenia.myapplicationlatest.R
import com.garbenia.myapplicationlatest.dataTransferUtils.FileMimeType
import com.garbenia.myapplicationlatest.databinding.FragmentContactsBinding
import com.garbenia.myapplicationlatest.ui.MainActivity
import com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels.DataViewModel
import com.garbenia.myapplicationlatest.ui.gallery.fragments.contactfragment.ContactsAdapter
import com.garbenia.myapplicationlatest.utils.setOnSafeOnClickListener
import com.garbenia.myapplicationlatest.utils.extensions.hide
import com.garbenia.myapplicationlatest.utils.extensions.show
import com.garbenia.myapplicationlatest.utils.extensions.showSnackbar
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

/**
 * Hilt injects this fragment through the generated Hilt_ base class, which is why it extends that
 * class rather than Fragment directly.
 */
@AndroidEntryPoint(Fragment::class)
class ContactsHistoryFragment : Hilt_ContactsHistoryFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through a safe call and
     * does nothing while no view exists.
     */
    private var binding: FragmentContactsBinding? = null
    /**
     * activityViewModels shares one instance with the host activity and its other fragments, so
     * contacts and import results outlive this fragment's view.
     */
    val dataViewModel: DataViewModel by activityViewModels()
    /**
     * Replaced each time a non-empty contact list arrives, so it is null until the first one.
     */
    private var adapter: ContactsAdapter? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): ConstraintLayout? {
        binding = FragmentContactsBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the spinner shows until the first list arrives; select-all and the empty text are
        // revealed by setupAdapter depending on the list.
        binding?.apply {
            progressBar.show()
            txtSelectAll.hide()
            dataSelect.hide()
            tvNoDataFound.hide()
        }
        // If the fragment is not attached to an activity, nothing is loaded and the spinner stays
        // up.
        activity?.let { _activity ->
            dataViewModel.getAllContacts(_activity)
            dataViewModel.fetchHistory(FileMimeType.FILE_CONTACTS,_activity)
        }
        setupAdapter()
        // The spinner is shown again here and hidden by whichever observer below receives the
        // result.
        binding?.btnImport?.setOnSafeOnClickListener {
            activity?.let { _activity ->
                dataViewModel.addContact(_activity)
                binding?.progressBar?.show()
            }

        }
        activity?.let { _activity ->
            dataViewModel.importSuccess.observe(viewLifecycleOwner) {
                // Resetting the value to null inside the branch fires this observer again with
                // null, so after a result the elvis branch runs too, clearing selections and
                // hiding the spinner a second time. Example: true shows the success snackbar, then
                // the null set fires again and reaches the elvis branch.
                it?.let {
                    if (it) {
                        (_activity as MainActivity).binding?.drawerLayout?.showSnackbar(getString(R.string.contacts_imported_successfully))
                        binding?.progressBar?.hide()
                        unselectData()
                        dataViewModel.importSuccess.value = null
                    } else {
                        (_activity as MainActivity).binding?.drawerLayout?.showSnackbar(getString(R.string.contacts_could_not_be_imported_try_again))
                        binding?.progressBar?.hide()
                        unselectData()
                        dataViewModel.importSuccess.value = null
                    }
                } ?: run {
                    unselectData()
                    binding?.progressBar?.hide()
                }
            }
            dataViewModel.contactsDuplicates.observe(viewLifecycleOwner) {
                it?.let {
                    // A false value falls through silently: the let block then returns Unit rather
                    // than null, so the elvis branch does not run.
                    if (it) {
                        (_activity as MainActivity).binding?.drawerLayout?.showSnackbar(getString(R.string.contacts_already_exist))
                        binding?.progressBar?.hide()
                        unselectData()
                        dataViewModel.contactsDuplicates.value = null
                    }
                } ?: run {
                    unselectData()
                    binding?.progressBar?.hide()
                }
            }
        }
    }

    /**
     * Called after every import outcome, so the list, the select-all box and the adapter all
     * return to nothing selected.
     */
    private fun unselectData() {
        // The check flags are flipped on the main thread, where the adapter and the click
        // handlers read and write them too.
        lifecycleScope.launch {
            // The flags are changed in place on the existing objects, so the flow emits no new
            // value and the adapter must be told separately below.
            dataViewModel.contacts.value?.forEach {
                it.isItemCheck = false
            }
            withContext(Dispatchers.Main) {
                binding?.dataSelect?.isChecked = false
                adapter?.setSelectAll(false)
            }
        }
    }

    private fun setupAdapter() {
        viewLifecycleOwner.lifecycleScope.launch {
            // CREATED keeps collecting while the view is only stopped; collectLatest drops the
            // handling of an older list when a newer one arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Each non-empty emission builds and attaches a fresh adapter, replacing the
                // earlier one along with its click handler.
                dataViewModel.contacts.collectLatest {
                    if (it.isNotEmpty()) {
                        withContext(Dispatchers.Main) {
                            binding?.apply {
                                activity?.let { _activity ->
                                    adapter = ContactsAdapter(
                                        it,
                                        _activity,
                                        true
                                    ) { contact ->
                                        // Mirror the item's check state into the view model and sync "select all" and import button
                                        try {
                                            // Each stored contact is compared with a copy of the
                                            // clicked one carrying the stored contact's own flag,
                                            // so the check state is ignored in the match. Example:
                                            // clicked has isItemCheck true and stored has false;
                                            // the copy gets false, and they match when every other
                                            // field is equal.
                                            val itemIndex = dataViewModel.contacts.value?.indexOfFirst {
                                                it == contact.copy(isItemCheck = it.isItemCheck)
                                            }
                                            // itemIndex is -1 when no contact equals the clicked
                                            // one apart from its check state; get(-1) then throws
                                            // and the catch below swallows it, so the check state
                                            // is simply not mirrored. The list is distinct, so two
                                            // contacts sharing a name resolve to their own rows.
                                            dataViewModel.contacts.value?.get(itemIndex!!)?.isItemCheck = contact.isItemCheck
                                            val allSelected = dataViewModel.contacts.value?.all { it.isItemCheck }
                                            // A null contact list gives null here, which the elvis
                                            // turns into an unchecked box.
                                            binding?.dataSelect?.isChecked = allSelected?: false
                                            // This counts over the list the adapter was built
                                            // from, not the view model's current value.
                                            val someSelected = it.any { it.isItemCheck }
                                            if (someSelected) {
                                                binding?.btnImport?.show()
                                            } else {
                                                binding?.btnImport?.hide()
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                    rvContact.adapter = adapter
                                    // The spinner and empty text are hidden only when an activity
                                    // is present; otherwise no adapter is attached.
                                    adapter?.submitList(it)
                                    progressBar.hide()
                                    tvNoDataFound.hide()
                                }
                                txtSelectAll.show()
                                dataSelect.show()
                            }
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            binding?.apply {
                                progressBar.hide()
                                tvNoDataFound.show()
                            }
                        }
                    }
                }
            }
        }

        // The listener runs after the box has toggled, so isChecked is already the new state.
        // Before the first non-empty list, adapter is null and a click changes nothing.
        binding?.dataSelect?.setOnClickListener {
            adapter?.let { _ ->
                activity?.let {
                    try {
                        val allSelected = binding?.dataSelect?.isChecked ?: false
                        if (allSelected) {
                            // Checking the box marks every contact for import, so the import
                            // button can be shown without counting.
                            dataViewModel.contacts.value?.forEach {
                                it.isItemCheck = true
                            }
                            adapter?.setSelectAll(true)
                            binding?.btnImport?.show()
                        } else {
                            dataViewModel.contacts.value?.forEach {
                                it.isItemCheck = false
                            }
                            adapter?.setSelectAll(false)
                            binding?.btnImport?.hide()
                        }
                    } catch (e: Throwable) {
                        Timber.d("TAG", "onViewCreated: $e")
                    }

                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Observers were tied to viewLifecycleOwner, so dropping the binding here leaves no
        // callback holding the old view.
        binding = null
    }
}
