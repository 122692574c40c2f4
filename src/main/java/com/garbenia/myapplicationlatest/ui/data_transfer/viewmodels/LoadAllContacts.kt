/*
 * Reads all contacts through ContactUtils. When there are any, it posts them, adds a Contacts
 * count row to the shared data list, posts that list and sets the contacts done flag.
 */
package com.garbenia.myapplicationlatest.ui.data_transfer.viewmodels

import android.content.Context

import com.garbenia.myapplicationlatest.R
import com.garbenia.myapplicationlatest.dataTransferUtils.ContactModel
import com.garbenia.myapplicationlatest.dataTransferUtils.ItemCountModel
import com.garbenia.myapplicationlatest.utils.ContactUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BackupDataViewModel.loadAllContacts(context: Context) {

    val contacts: List<ContactModel> = ContactUtils.getAllContacts(context)
    if (contacts.isNotEmpty()) {
        withContext(Dispatchers.Main) {
            contactList.postValue(contacts)
            // Contacts have no byte size of their own until they are written out to send.
            data.add(
                ItemCountModel(
                    contacts.size,
                    0L,
                    R.drawable.ic_img_backup,
                    "Contacts"
                )
            )
            // data is the same list that the image loader appends to and finishVideos posts, so
            // rows pile up in the order the loaders finish.
            listOfItemCount.postValue(data)
            contactMutableStateFlowDone.value = true

        }
    } else {
        withContext(Dispatchers.Main) {
            // With no contacts, an already-empty contact list is replaced by null, and the done
            // flag is left unset on this path.
            if (contactList.value?.isEmpty() == true) {
                contactList.postValue(null)
            }
        }
    }
}
