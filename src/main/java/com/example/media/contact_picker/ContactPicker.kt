/*
 * Gives an activity access to contacts in two ways: the system contact picker for one contact, or
 * a query of every phone row in the contacts provider, with results published through LiveData.
 * Each public getter first sets the allContacts flag, then handleContactPermission either requests
 * READ_CONTACTS or goes ahead at once. The flag is what later decides which path runs after
 * permission is granted. The host activity must forward its permission callback to
 * onRequestPermissionsResultOfContacts, or nothing happens after the permission dialog.
 */
package com.example.media.contact_picker

import android.Manifest
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import com.example.media.file_details.FileDetails
import com.example.media.file_details.FileDetailsModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Needs a ComponentActivity because it registers an activity-result launcher and is also the
 * context for permission checks and provider queries.
 */
class ContactPicker(val context: ComponentActivity) {
    private var file: File? = null

    private val selectedContactUri = MutableLiveData<FileDetailsModel>()
     private val contactUriList = MutableLiveData<List<FileDetailsModel>>()
    private val allContacts = MutableLiveData<Boolean>()
    private val multiple = MutableLiveData<Boolean>()
    /**
     * Request code passed to requestPermissions; results carrying any other code are ignored in
     * onRequestPermissionsResultOfContacts.
     */
    private val REQUEST_PERMISSION = 123

    private lateinit var pickMediaWithPermission: ActivityResultLauncher<Void?>

    init {
        // Registered in init because activity-result launchers must be registered before the
        // activity reaches STARTED; a cancelled pick yields a null Uri and leaves the LiveData
        // untouched.
        pickMediaWithPermission = context.registerForActivityResult(
            ActivityResultContracts.PickContact()
        ) { uri: Uri? ->
            if (uri != null) {
                selectedContactUri.value = FileDetails.getSingleContactDetails(context, uri)
            }
        }
    }

    fun getSingleContactWithPermission():LiveData<FileDetailsModel> {
        allContacts.value = false
        // Clears the previous value so observers of the returned LiveData only see the newly
        // picked contact, which arrives later through the picker callback.
        selectedContactUri.value = null
        handleContactPermission()

        return selectedContactUri
    }

    /**
     * Reads every phone row, sorted by display name, on the IO dispatcher; a contact with two
     * numbers gives two entries, each with its number stored as filePath.
     */
    private  fun getAllContactsWithAccessPermission(){

        context.lifecycleScope.launch(Dispatchers.IO) {
            val contacts = ArrayList<FileDetailsModel>()
            val contentResolver = context.getContentResolver()
            val uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI
            val projection = arrayOf(
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
            )
            val sortOrder = "${ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME} ASC"

            val cursor: Cursor? = contentResolver.query(uri, projection, null, null, sortOrder)
            cursor?.use { cursor1 ->
                val nameIndex =
                    cursor1.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                val phoneNumberIndex =
                    cursor1.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                val idIndex =
                    cursor1.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)

                while (cursor1.moveToNext()) {
                    // A row that throws is logged and skipped, so one bad row does not abort the
                    // whole list.
                    try {
                        val name = cursor1.getString(nameIndex) ?: ""
                        val phoneNumber = cursor1.getString(phoneNumberIndex) ?: ""
                        val fileId = cursor1.getString(idIndex)
                        // Removing spaces makes, for example, "555 123" and "555123" collapse to
                        // one entry in the duplicate check below.
                        val number = phoneNumber.replace(" ", "")

                        // Skip duplicate name/number entries
                        if (!contacts.contains(
                                FileDetailsModel(
                                    filePath = number,
                                    name = name
                                )
                            )
                        ) {
                            // The check relies on FileDetailsModel equality and scans the list
                            // linearly, so total cost grows quadratically with the number of rows.
                            contacts.add(
                                FileDetailsModel(
                                    filePath = number,
                                    name = name
                                )
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The list is published once, after the cursor is exhausted; a null cursor means
                // nothing is posted.
                withContext(Dispatchers.Main) { contactUriList.postValue(contacts) }

            }
        }
    }

    /**
     * Returns the LiveData at once; it is filled only later, after permission is granted and the
     * query finishes.
     */
    fun getAllContactsWithPermission(): Pair<MutableLiveData<List<FileDetailsModel>>,File?>{
        allContacts.value = true
        handleContactPermission()


        return Pair(contactUriList,file)
    }

    /**
     * When permission is missing, only the request is made; the work resumes in
     * onRequestPermissionsResultOfContacts, which rereads allContacts to choose the path.
     */
    private fun handleContactPermission() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, arrayOf(
                Manifest.permission.READ_CONTACTS),REQUEST_PERMISSION)
        } else {
            if (allContacts.value == true)
                getAllContactsWithAccessPermission()
            else
                pickMediaWithPermission.launch(null)
        }
    }

    fun onRequestPermissionsResultOfContacts(requestCode: Int, permissions: Array<out String>, grantResults: IntArray,
        handlePermissionResult: (Boolean) -> Unit
    ) {


        if (requestCode == REQUEST_PERMISSION) {
            // Only the first result is checked, because a single permission is requested.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (allContacts.value == true)
                    getAllContactsWithAccessPermission()
                else
                    pickMediaWithPermission.launch(null)
                handlePermissionResult(true)
            }
            // Any other outcome, such as an empty array from an interrupted dialog, calls neither
            // branch, so handlePermissionResult is not invoked.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED ) {
                handlePermissionResult(false)
            }
        }

    }
}
