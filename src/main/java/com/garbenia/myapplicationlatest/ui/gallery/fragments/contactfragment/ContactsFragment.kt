/*
 * Shows the device's contacts, loaded by an activity-scoped BackupDataViewModel, and lets the user
 * pick them one at a time or all at once. Each pick becomes a SendingFileModel entry in
 * DataViewModel.mutableList, and the new list size is pushed through updateSize after every
 * change. onViewCreated starts the load, then observes contactList to switch between list and
 * empty views and rebuild the adapter. The select-all checkbox and the per-item callback both edit
 * the same shared list and keep the checkbox in step with it. While isProcessing is true,
 * select-all is disabled and item clicks are ignored.
 */
package com.garbenia.myapplicationlatest.ui.gallery.fragments.contactfragment

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.example.media.media_picker.MediaPicker
import com.garbenia.myapplicationlatest.dataTransferUtils.ContactModel
import com.garbenia.myapplicationlatest.dataTransferUtils.FileMimeType
import com.garbenia.myapplicationlatest.dataTransferUtils.SendingFileModel
import com.garbenia.myapplicationlatest.databinding.FragmentContactsBinding
import com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels.BackupDataViewModel
import com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels.DataViewModel
import com.garbenia.myapplicationlatest.utils.extensions.hide
import com.garbenia.myapplicationlatest.utils.extensions.show
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Hilt fills mediaPicker through the generated base class, so the field can be read only once the
 * fragment is attached.
 */
@AndroidEntryPoint(Fragment::class)
class ContactsFragment : Hilt_ContactsFragment() {

    private lateinit var binding: FragmentContactsBinding
    /**
     * Stays null until contactList delivers a non-empty list, and is replaced on every later
     * non-empty emission.
     */
    private var contactsAdapter: ContactsAdapter? = null

    @Inject
    lateinit var mediaPicker: MediaPicker

    /**
     * activityViewModels gives every fragment of the same activity one shared instance, so
     * selections made here stay visible to those fragments.
     */
    internal val backupDataViewModel: BackupDataViewModel by activityViewModels()
    val dataViewModel: DataViewModel by activityViewModels()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentContactsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Load the contacts after a short delay, on the main thread
        lifecycleScope.launch(Dispatchers.IO) {
            delay(500)
            withContext(Dispatchers.Main) {
                // Runs only while the fragment still has an activity; if it has none, no load is
                // started.
                activity?.let { backupDataViewModel.getAllContact(it, it, mediaPicker) }
            }
        }

        // Until the observer fires, the progress bar is shown and the list and selection controls
        // are hidden.
        binding.progressBar.show()

        binding.rvContact.hide()
        binding.txtSelectAll.hide()
        binding.dataSelect.hide()
        binding.tvNoDataFound.show()

        // Null and empty lists both lead to the empty-state branch.
        backupDataViewModel.contactList.observe(viewLifecycleOwner) { it ->
            if (!it.isNullOrEmpty()) {
                binding.progressBar.hide()
                binding.rvContact.show()
                binding.txtSelectAll.show()
                binding.dataSelect.show()
                binding.tvNoDataFound.hide()
                setUpAdapter(it)
            } else {
                binding.progressBar.hide()
                binding.tvNoDataFound.show()
                binding.rvContact.hide()
                binding.txtSelectAll.hide()
                binding.dataSelect.hide()
            }
        }

        // The listener runs after the checkbox toggles, so isChecked already holds the new state.
        binding.dataSelect.setOnClickListener {
            if (contactsAdapter != null && activity != null) {
                backupDataViewModel.contactList.value?.let { contactsList ->
                    runCatching {
                        if (binding.dataSelect.isChecked) {
                            // Existing contact entries are cleared before re-adding, so nothing is
                            // duplicated, while entries with a null contact_data_list are kept.
                            // For example, with 3 contacts and 1 already picked, 1 entry is
                            // removed and 3 are added.
                            dataViewModel.mutableList.removeAll { it.contact_data_list != null }
                            contactsList.forEach { model ->
                                val sendingFileModel = SendingFileModel(fileMimeType = FileMimeType.FILE_CONTACTS, contact_data_list = model)
                                dataViewModel.mutableList.addAll(listOf(sendingFileModel))
                            }
                            dataViewModel.updateSize(dataViewModel.mutableList.size)
                            contactsAdapter?.setSelectAll(true)
                        } else {
                            // Removal matches by phone number, so any entry sharing a listed
                            // contact's number is dropped.
                            contactsList.forEach { model ->
                                dataViewModel.mutableList.removeAll {
                                    it.contact_data_list?.number == model.number
                                }
                            }
                            contactsAdapter?.setSelectAll(false)
                            dataViewModel.updateSize(dataViewModel.mutableList.size)
                        }
                    }.onFailure {
                        Timber.d("TAG", "onViewCreated: $it")
                    }
                }
            }
        }

        backupDataViewModel.isProcessing.observe(viewLifecycleOwner) {
            if (it) {
                binding.dataSelect.setEnabled(false)
                binding.progressBar.show()
            } else {
                binding.dataSelect.setEnabled(true)
                binding.progressBar.hide()
            }
        }
    }


    internal fun setUpAdapter(contactModel: List<ContactModel>) {
        activity?.let {
            contactsAdapter = ContactsAdapter(contactModel, it, false) { clickedContact ->
                if (backupDataViewModel.isProcessing.value == false) {
                    val sendingFileModel = SendingFileModel(fileMimeType = FileMimeType.FILE_CONTACTS, contact_data_list = clickedContact)
                    if (clickedContact.isItemCheck) {
                        if (!dataViewModel.mutableList.contains(sendingFileModel)) {
                            dataViewModel.mutableList.add(sendingFileModel)
                            dataViewModel.updateSize(dataViewModel.mutableList.size)
                        }
                        // Counts contact entries. If there are as many as there are loaded
                        // contacts, for example 5 and 5, the select-all checkbox is ticked.
                        val tempList = ArrayList<ContactModel>()
                        dataViewModel.mutableList.forEach { model ->
                            model.contact_data_list?.let { contact -> tempList.add(contact) }
                        }
                        if (backupDataViewModel.contactList.value != null && tempList.size == backupDataViewModel.contactList.value?.size) {
                            binding.dataSelect.isChecked = true
                        }
                    }
                    if (!clickedContact.isItemCheck) {
                        // Removing through the iterator lets entries be deleted during the
                        // traversal without breaking the loop.
                        val iterator = dataViewModel.mutableList.iterator()
                        while (iterator.hasNext()) {
                            if (iterator.next().contact_data_list?.number == sendingFileModel.contact_data_list?.number) {
                                iterator.remove()
                            }
                        }
                        // Unticking any single contact always clears select-all.
                        binding.dataSelect.isChecked = false
                        dataViewModel.updateSize(dataViewModel.mutableList.size)
                    }
                }
            }
        }
        // Runs even when activity is null, in which case the earlier adapter, or null, is
        // attached.
        binding.rvContact.adapter = contactsAdapter
        contactsAdapter?.submitList(contactModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the adapter's select-all flag is reset; the entries in dataViewModel.mutableList
        // stay as they are.
        contactsAdapter?.setSelectAll(false)
    }
}
