/*
 * Describes a contact entry whose fields are all nullable and whose selection flag starts false.
 */
package com.garbenia.myapplicationlatest.dataTransferUtils

import android.net.Uri

import com.garbenia.myapplicationlatest.models.ContactDetails

/**
 * Each construction gets a new ContactDetails unless one is passed in.
 */
data class ContactModel(
    var id: String? = null,
    var contact_name: String? = null,
    var number: String? = null,
    var uri: Uri? = null,
    var isItemCheck: Boolean = false,
    var contact:ContactDetails? = ContactDetails()
)
