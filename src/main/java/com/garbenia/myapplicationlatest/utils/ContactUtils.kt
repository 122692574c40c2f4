/*
 * Reads the device's contacts through the Android contacts provider and turns each raw contact
 * into a ContactModel. getAllContacts first gets every raw contact id from getRawContactsIdList,
 * then queries the Data table once per id and walks its rows. Each row goes to
 * getColumnValueByMimetype, which fills one ContactDetails shared by all rows of that raw contact.
 * After each row, the non-empty name, phone map, e-mail map and primary number are copied onto the
 * ContactModel. Two helpers turn provider type codes into the Home, Work and Mobile labels used as
 * map keys; any other code becomes an empty string and that value is dropped.
 */
package com.garbenia.myapplicationlatest.utils

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract
import com.garbenia.myapplicationlatest.dataTransferUtils.ContactModel
import com.garbenia.myapplicationlatest.models.ContactDetails

object ContactUtils {

    private const val TAG_ANDROID_CONTACTS = "ANDROID_CONTACTS"

    /**
     * Returns one ContactModel per raw contact that has at least one data row, in the order the
     * RawContacts query returned the ids. With a null context there is no resolver, so
     * getRawContactsIdList throws when it closes a null cursor; the outer catch prints the error
     * and an empty list comes back. Any exception in the middle of the loop likewise ends the walk
     * and returns only the models built so far.
     */
    fun getAllContacts(context: Context?): List<ContactModel> {
        val contactList = mutableListOf<ContactModel>()
        try {
            val rawContactIdList = getRawContactsIdList(context)
            val rawContactIdListLength = rawContactIdList.size
            val cr: ContentResolver? = context?.contentResolver
            for (i in 0 until rawContactIdListLength) {
                val rawContactId = rawContactIdList[i]
                val uriContact = ContactsContract.Data.CONTENT_URI

                val projection = arrayOf(
                    ContactsContract.CommonDataKinds.StructuredName.CONTACT_ID,
                    ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.DATA1,
                    ContactsContract.CommonDataKinds.StructuredName.DATA2,
                    ContactsContract.CommonDataKinds.StructuredName.DATA3,
                    ContactsContract.Data.DATA4,
                    ContactsContract.Data.DATA5,
                    ContactsContract.Data.DATA6,
                    ContactsContract.Data.DATA7,
                    ContactsContract.Data.DATA8,
                    ContactsContract.Data.DATA9,
                    ContactsContract.Data.DATA10,
                    ContactsContract.Data.DATA11,
                    ContactsContract.Data.DATA12,
                    ContactsContract.Data.DATA13,
                    ContactsContract.Data.DATA14,
                    ContactsContract.Data.DATA15
                )

                // Selects only the data rows of this raw contact; for id 42 the string is
                // raw_contact_id=42. The id is appended straight into the string as a number, and
                // no selection arguments are passed.
                val selection = StringBuffer()
                    .append(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID)
                    .append("=")
                    .append(rawContactId)
                val c: Cursor? = cr?.query(uriContact, projection, selection.toString(), null, null)
                // A raw contact whose query returns no rows adds nothing to the list, and a null
                // cursor is skipped the same way.
                if (c != null && c.count > 0) {
                    val strBuilder = StringBuffer()
                    c.moveToFirst()
                    strBuilder.append("Raw Contact Id : ").append(rawContactId)
                    val contactColumnIdx = c.getColumnIndex(ContactsContract.Data.CONTACT_ID)
                    val contactId = c.getLong(contactColumnIdx)
                    // One ContactDetails is created per raw contact and threaded through every
                    // row. Values from earlier rows stay on it while later rows add to it, and the
                    // object returned from each call replaces this local.
                    var contactDetails: ContactDetails? = ContactDetails()
                    var contactModel = ContactModel()
                    strBuilder.append(" , Contact Id : ").append(contactId)
                    // Each data row holds one item of one mimetype. A contact with a name, two
                    // phones and one e-mail therefore takes four passes through this loop.
                    do {
                        // The mimetype decides which DATA columns getColumnValueByMimetype reads.
                        // A null mimetype skips the call and leaves contactDetails null.
                        val mimeTypeIdx = c?.getColumnIndex(ContactsContract.Data.MIMETYPE)
                        val mimeType = c?.getString(mimeTypeIdx!!)
                        strBuilder.append(" \r\n , MimeType : ").append(mimeType)
                        contactDetails = mimeType?.let { mimeType ->
                            getColumnValueByMimetype(
                                c,
                                mimeType,
                                contactDetails
                            )
                        }
                        // Only non-empty values are copied, so a row that sets nothing, such as a
                        // note, leaves what the model already holds.
                        if (contactDetails != null) {
                            if (contactDetails.displayName.isNotEmpty()) {
                                contactModel.contact_name = contactDetails.displayName
                            }
                            if (contactDetails.phoneNumber.isNotEmpty()) {
                                contactModel.contact?.phoneNumber = contactDetails.phoneNumber
                            }
                            if (contactDetails.emails.isNotEmpty()) {
                                contactModel.contact?.emails = contactDetails.emails
                            }
                            if (contactDetails.primaryNumber.isNotEmpty()) {
                                contactModel.number = contactDetails.primaryNumber
                            }
                        }
                    } while (c.moveToNext())
                    // Models are added per raw contact, not per aggregated contact id. A person
                    // stored under two accounts can therefore appear twice.
                    contactList.add(contactModel)
                }
                // The cursor is closed after every raw contact, including one that had no rows.
                c?.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return contactList
    }

    /**
     * Reads the current data row according to its mimetype and merges the
     * name, phone and e-mail values into [contactDetailsP].
     */
    private fun getColumnValueByMimetype(
        c: Cursor?,
        mimeType: String,
        contactDetailsP: ContactDetails?
    ): ContactDetails? {
        var contactDetails: ContactDetails?
        try {
            val rowFields = ArrayList<String>()
            contactDetails = contactDetailsP
            // Fresh maps are used only when there is no ContactDetails, or, for e-mail, when it
            // holds no addresses yet. In the e-mail case the new map is then stored on
            // contactDetails once a labelled address is added.
            var phoneNumbers: HashMap<String, List<String>> = HashMap()
            var emailAddresses: HashMap<String, List<String>> = HashMap()
            // The contact's own phone map is reused, so numbers read before or after the primary
            // (Mobile) number are all added to the map that is kept.
            if (contactDetails != null) {
                phoneNumbers = contactDetails.phoneNumber
            }
            if (contactDetails != null && contactDetails.emails.isNotEmpty()) {
                emailAddresses = contactDetails.emails
            }
            when (mimeType) {
                // Every name row overwrites all three name fields, so if a raw contact has more
                // than one name row, the last one read wins.
                ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE -> {
                    val displayName =
                        c?.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME))
                    val givenName =
                        c?.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME))

                    val familyName =
                        c?.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME))
                    rowFields.add("Display Name : $displayName")
                    rowFields.add("Given Name : $givenName")
                    rowFields.add("Family Name : $familyName")
                    // Missing name columns become an empty string, which the caller's isNotEmpty()
                    // check skips.
                    contactDetails?.displayName = displayName ?: ""
                    contactDetails?.givenName = givenName ?: ""
                    contactDetails?.familyName = familyName ?: ""
                }

                ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE -> {
                    val emailAddress =
                        c?.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA))
                    val typeInt =
                        c?.getInt(c.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE))
                    val typeStr = typeInt?.let { getEmailTypeString(it) }
                    rowFields.add("Email Address : $emailAddress")
                    rowFields.add("Email Int Type : $typeInt")
                    rowFields.add("Email String Type : $typeStr")
                    // E-mail types other than home and work map to an empty label, so the address
                    // is not stored; TYPE_OTHER, for example, gives "" and is skipped. For a label
                    // already present, a new mutable list is built from the old one with the
                    // address appended, so earlier addresses under that label are kept.
                    if (typeStr != "") {
                        if (emailAddresses.containsKey(typeStr.toString())) {
                            val tempEmails = emailAddresses.getValue(typeStr.toString()).toMutableList()
                            tempEmails.add(emailAddress.toString())
                            emailAddresses[typeStr.toString()] = tempEmails
                            contactDetails?.emails = emailAddresses
                        } else {
                            val tempEmails = mutableListOf<String>()
                            tempEmails.add(emailAddress.toString())
                            emailAddresses[typeStr.toString()] = tempEmails
                            contactDetails?.emails = emailAddresses
                        }
                    }
                }

                // This branch and all branches after the phone one only fill rowFields. They
                // change nothing on contactDetails, so notes, nicknames, photos, organisations,
                // addresses and the like never reach the model.
                ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE -> {
                    val note = c?.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Note.NOTE))
                    rowFields.add("Note : $note")
                }

                ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE -> {
                    val nickName =
                        c?.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Nickname.NAME))
                    rowFields.add("Nick name : $nickName")
                }

                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE -> {
                    val phoneNumber =
                        c?.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                    val typeInt =
                        c?.getInt(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE))
                    val typeStr = typeInt?.let { getPhoneTypeString(it) }
                    rowFields.add("Phone Number : $phoneNumber")
                    rowFields.add("Phone Type Integer : $typeInt")
                    rowFields.add("Phone Type String : $typeStr")
                    // A Mobile number becomes the primary number. With two Mobile rows, the later
                    // one read replaces the earlier.
                    val isPrimaryContacts = typeStr == "Mobile"
                    if (isPrimaryContacts && contactDetails != null) {
                        contactDetails.primaryNumber = phoneNumber.toString()
                    }
                    // Types other than Home, Work and Mobile, for example TYPE_OTHER, get an empty
                    // label and are not put in the map.
                    if (typeStr != "") {
                        // A second number of an existing type replaces the entry with a longer
                        // list, so Home [111] plus 222 becomes Home [111, 222]. Because
                        // phoneNumbers is the contact's own map, the change is already on
                        // contactDetails when the early return hands it back.
                        if (phoneNumbers.containsKey(typeStr.toString())) {
                            val tempNumbers = phoneNumbers.getValue(typeStr.toString()).toMutableList()
                            tempNumbers.add(phoneNumber.toString())
                            phoneNumbers[typeStr.toString()] = tempNumbers
                            return contactDetails
                        } else {
                            val tempNumbers = mutableListOf<String>()
                            tempNumbers.add(phoneNumber.toString())
                            phoneNumbers[typeStr.toString()] = tempNumbers
                        }
                    }
                }

                ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE -> {
                    val photoUri =
                        c?.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Photo.PHOTO))
                    val photoFileId =
                        c?.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Photo.PHOTO_FILE_ID))
                    rowFields.add("Photo : $photoUri")
                    rowFields.add("Photo File Id: $photoFileId")
                }

                ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE -> {
                    val company =
                        c?.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Organization.COMPANY))
                    val department =
                        c?.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Organization.DEPARTMENT))
                    val title =
                        c?.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Organization.TITLE))
                    val jobDescription =
                        c?.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Organization.JOB_DESCRIPTION))
                    val officeLocation =
                        c?.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Organization.OFFICE_LOCATION))
                    rowFields.add("Company : $company")
                    rowFields.add("department : $department")
                    rowFields.add("Title : $title")
                    rowFields.add("Job Description : $jobDescription")
                    rowFields.add("Office Location : $officeLocation")
                }

                ContactsContract.CommonDataKinds.Identity.CONTENT_ITEM_TYPE -> {
                    val identity = c?.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Identity.IDENTITY))
                    val namespace = c?.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Identity.NAMESPACE))
                    rowFields.add("Identity : $identity")
                    rowFields.add("Identity Namespace : $namespace")
                }

                ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE -> {
                    val protocol =
                        c?.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Im.PROTOCOL))
                    val imId = c?.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Im.DATA))
                    rowFields.add("IM Protocol : $protocol")
                    rowFields.add("IM ID : $imId")
                }

                ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE -> {
                    val country =
                        c?.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY))
                    val city =
                        c?.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY))
                    val region =
                        c?.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.REGION))
                    val street =
                        c?.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET))
                    val postCode =
                        c?.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE))
                    val postTypeInt =
                        c?.getInt(c.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.TYPE))
                    // The postal type is labelled by getEmailTypeString, as are the website and
                    // SIP types below. Only codes equal to Email.TYPE_HOME or Email.TYPE_WORK get
                    // a name.
                    val postTypeStr = postTypeInt?.let { getEmailTypeString(it) }
                    rowFields.add("Country : $country")
                    rowFields.add("City : $city")
                    rowFields.add("Region : $region")
                    rowFields.add("Street : $street")
                    rowFields.add("Postcode : $postCode")
                    rowFields.add("Post Type Integer : $postTypeInt")
                    rowFields.add("Post Type String : $postTypeStr")
                }

                ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE -> {
                    val groupRowId =
                        c?.getInt(c.getColumnIndex(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID))
                    rowFields.add("Group ID : $groupRowId")
                }

                ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE -> {
                    val url = c?.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Website.URL))
                    val type = c?.getInt(c.getColumnIndex(ContactsContract.CommonDataKinds.Website.TYPE))
                    val typeStr = type?.let { getEmailTypeString(it) }
                    rowFields.add("Website Url : $url")
                    rowFields.add("Website Type Integer : $type")
                    rowFields.add("Website Type String : $typeStr")
                }

                ContactsContract.CommonDataKinds.SipAddress.CONTENT_ITEM_TYPE -> {
                    val address = c?.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.SipAddress.SIP_ADDRESS))
                    val type = c?.getInt(c.getColumnIndex(ContactsContract.CommonDataKinds.SipAddress.TYPE))
                    val typeStr = type?.let { getEmailTypeString(it) }
                    rowFields.add("Address : $address")
                    rowFields.add("Address Type Integer : $type")
                    rowFields.add("Address Type String : $typeStr")
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
            // On any read failure the input object is returned. Changes made before the failure
            // stay on it, because they were made to that same object.
            contactDetails = contactDetailsP
        }
        return contactDetails
    }

    /**
     * Returns the _ID of every row the RawContacts query yields, in cursor order and read as Int.
     * No selection is given, so no rows are filtered out.
     */
    private fun getRawContactsIdList(context: Context?): List<Int> {
        val rawContactId = mutableListOf<Int>()
        val cr: ContentResolver? = context?.contentResolver
        val uriContact = ContactsContract.RawContacts.CONTENT_URI
        val projection = arrayOf(ContactsContract.RawContacts._ID)
        val c: Cursor? = cr?.query(uriContact, projection, null, null, null)
        // On an empty table moveToFirst() fails and no row is read, so the close below is reached.
        if (c != null && c.moveToFirst()) {
            do {
                val idIdx = c.getColumnIndex(ContactsContract.RawContacts._ID)
                rawContactId.add(c.getInt(idIdx))
            } while (c.moveToNext())
        }
        // If the query returned null, as it does when the context is null, this !! throws
        // NullPointerException, which getAllContacts catches.
        c!!.close()
        return rawContactId
    }

    /**
     * Maps an Email type code to "Home" or "Work". Every other code, including custom types, gives
     * an empty string, which the e-mail branch treats as "do not store".
     */
    private fun getEmailTypeString(dataType: Int): String {
        val typeStr = when (dataType) {
            ContactsContract.CommonDataKinds.Email.TYPE_HOME -> "Home"
            ContactsContract.CommonDataKinds.Email.TYPE_WORK -> "Work"
            else -> {
                ""
            }
        }
        return typeStr
    }

    /**
     * Maps phone codes to Home, Work or Mobile. Codes such as TYPE_MAIN or TYPE_WORK_MOBILE give
     * an empty string, so those numbers are left out of the map.
     */
    private fun getPhoneTypeString(dataType: Int): String {
        val typeStr = when (dataType) {
            ContactsContract.CommonDataKinds.Phone.TYPE_HOME -> "Home"
            ContactsContract.CommonDataKinds.Phone.TYPE_WORK -> "Work"
            ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE -> "Mobile"
            else -> {
                ""
            }
        }
        return typeStr
    }
}
