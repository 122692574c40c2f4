/*
 * Covers MainActivity's shell and the screens reached from it under Robolectric: drawer, toolbar
 * menu, location prompt, home lists, the send/receive chooser, History's six tabs, contact import
 * and the AdmobAds interstitial and banner. Received files are written under
 * Downloads/DataTransferFilesReceived/<type>/ before the activity starts, since home and History
 * list that folder. Each test builds its own MainActivity through main() and waits with waitFor
 * for asynchronous loads. History pages are found by the ViewPager2 fragment tags f0 to f5. Import
 * tests register small providers under the contacts authority that record, refuse or already hold
 * contacts.
 */
package com.garbenia.myapplicationlatest.ui

import android.app.Activity
import android.content.ContentProviderOperation
import android.content.ContentProviderResult
import android.content.ContentUris
import android.content.OperationApplicationException
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.location.LocationManager
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.provider.Settings
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.navigation.NavigationView
import com.garbenia.myapplicationlatest.R
import com.garbenia.myapplicationlatest.ads.AdmobAds
import com.garbenia.myapplicationlatest.dataTransferUtils.AudioModel
import com.garbenia.myapplicationlatest.dataTransferUtils.ContactModel
import com.garbenia.myapplicationlatest.dataTransferUtils.DocumentModel
import com.garbenia.myapplicationlatest.dataTransferUtils.ImageModel
import com.garbenia.myapplicationlatest.dataTransferUtils.VideoModel
import com.garbenia.myapplicationlatest.db.AppDatabase
import com.garbenia.myapplicationlatest.db.ConnectionsDto
import com.garbenia.myapplicationlatest.ui.gallery.fragments.audiofragment.AudioAdapter
import com.garbenia.myapplicationlatest.ui.gallery.fragments.contactfragment.ContactsAdapter
import com.garbenia.myapplicationlatest.ui.gallery.fragments.filesfragment.FilesAdapter
import com.garbenia.myapplicationlatest.ui.gallery.fragments.photofragment.ImageAdapter
import com.garbenia.myapplicationlatest.ui.gallery.fragments.videofragment.VideoAdapter
import com.garbenia.myapplicationlatest.ui.history.HistoryFragment
import com.garbenia.myapplicationlatest.ui.history.fragment.AppsHistoryFragment
import com.garbenia.myapplicationlatest.ui.history.fragment.ContactsHistoryFragment
import com.garbenia.myapplicationlatest.ui.home.HomeFragment
import com.garbenia.myapplicationlatest.ui.privacy_policy.PrivacyPolicyActivity
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.shadows.ShadowPopupMenu

/** Jobs 6, 7, 8, 13 and 14: the main shell (drawer, toolbar menu, location prompt), home lists, the selection
 * chooser and history. */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {


    /**
     * setup() brings the activity to RESUMED and visible, so views are laid out and found at once.
     */
    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Writes ten zero bytes, making the folders first; the File is returned so a test can
     * overwrite its content.
     */
    private fun receive(type: String, name: String) =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "DataTransferFilesReceived/$type/$name")
            .apply { parentFile?.mkdirs(); writeBytes(ByteArray(10)) }

    /**
     * The toolbar title, which follows the current destination.
     */
    private fun title(main: MainActivity) = main.findViewById<TextView>(R.id.title).text.toString()

    @Test
    fun drawerHistoryOpensHistoryAndExitDialogClosesTheApp() {
        val main = main()
        val nav = main.findNavController(R.id.nav_host_fragment_content_home)
        val menu = main.findViewById<NavigationView>(R.id.nav_view).menu

        // performIdentifierAction runs the drawer item's handler as a tap would.
        menu.performIdentifierAction(R.id.navigation_history, 0)
        waitFor { nav.currentDestination?.id == R.id.historyFragment }
        assertEquals(main.getString(R.string.history), title(main))

        menu.performIdentifierAction(R.id.navigation_exit, 0)
        // The exit confirmation is the latest dialog; its allow button finishes the activity.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_allow).performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun homeListsReceivedFilesAndStoredConnections() {
        receive("FILE_IMAGE", "photo.jpg")
        // The database file named here is the one home reads, so the row written now is listed
        // once the activity starts.
        val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "connections-db").build()
        runBlocking { db.connectionsDao().insertConnections(ConnectionsDto("Pixel 7", "received")) }
        // Closed before the activity opens its own instance of the database.
        db.close()

        val main = main()
        val media = main.findViewById<RecyclerView>(R.id.rv_media)
        val connections = main.findViewById<RecyclerView>(R.id.rv_connections)
        // One received image and one stored connection, each listed exactly once.
        waitFor { media.adapter?.itemCount == 1 && connections.adapter?.itemCount == 1 }
        assertEquals(main.getString(R.string.data_transfer), title(main))
    }

    /** Opening History and coming back twice makes home's view three times: its lists are still collected once. */
    @Test
    fun homeCollectsItsListsOnceAfterItsViewIsMadeAgain() {
        val main = main()
        val nav = main.findNavController(R.id.nav_host_fragment_content_home)
        // Each round waits for History's pager to appear and then for home's send button to show
        // again, so home's view really is torn down and made anew.
        repeat(2) {
            nav.navigate(R.id.historyFragment)
            waitFor { main.findViewById<View>(R.id.select_data_view_pager) != null }
            nav.popBackStack()
            waitFor { main.findViewById<View>(R.id.btn_send)?.isShown == true }
        }
        // The nav host's child fragment manager holds the current destination as its primary
        // navigation fragment.
        val home = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_home)!!
            .childFragmentManager.primaryNavigationFragment as HomeFragment
        // subscriptionCount counts active collectors of the StateFlow; one left over from an
        // earlier view would raise it above one.
        val collectors = (home.dataViewModel.historyFiles as MutableStateFlow).subscriptionCount
        waitFor { collectors.value > 0 }
        // Gives a late collector time to subscribe before the count is read, so an extra one is
        // not missed.
        Thread.sleep(500); ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(1, collectors.value)
    }

    /** A list laid out as a screen shows it, for the history adapters below. */
    private fun laidOut(main: MainActivity, adapter: RecyclerView.Adapter<*>) = RecyclerView(main).apply {
        // The list is never attached to a window, so it is measured and laid out by hand at
        // 1080x1920 to bind view holders for the rows shown.
        layoutManager = LinearLayoutManager(context)
        this.adapter = adapter
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /** History's lists: after a list without its first row is submitted, a tap on the row that moved up toggles that row. */
    @Test
    fun aTapOnARowMovedBySubmitListTogglesThatRow() {
        val main = main()
        val tapped = mutableListOf<String>()
        fun tapTheSecondRow(adapter: RecyclerView.Adapter<*>, dropTheFirst: () -> Unit) {
            // The view for adapter position 1 is taken before the list changes, as the user saw
            // it.
            val row = laidOut(main, adapter).findViewHolderForAdapterPosition(1)!!.itemView
            // After the first item is dropped, the held view belongs to the row that moved up to
            // position 0.
            dropTheFirst()
            row.performClick()
        }
        val audios = listOf(AudioModel("a.mp3", "a", 0, 1), AudioModel("b.mp3", "b", 0, 1))
        // The callback records the tapped item's name and its checked state after the tap.
        val audioAdapter = AudioAdapter(audios, main, true) { tapped += "${it.audio_name} ${it.isItemCheck}" }
        tapTheSecondRow(audioAdapter) { audioAdapter.submitList(audios.drop(1)) }
        val files = listOf(DocumentModel("a.pdf", "a", 1), DocumentModel("b.pdf", "b", 1))
        val filesAdapter = FilesAdapter(files, main, true) { tapped += "${it.doc_name} ${it.isItemCheck}" }
        tapTheSecondRow(filesAdapter) { filesAdapter.submitList(files.drop(1)) }
        val contacts = listOf(ContactModel(contact_name = "a", number = "1"), ContactModel(contact_name = "b", number = "2"))
        val contactsAdapter = ContactsAdapter(contacts, main, true) { tapped += "${it.contact_name} ${it.isItemCheck}" }
        tapTheSecondRow(contactsAdapter) { contactsAdapter.submitList(contacts.drop(1)) }
        // One "b true" per adapter: each tap checked b, not the a that was dropped.
        assertEquals(listOf("b true", "b true", "b true"), tapped)
    }

    /** History's image and video adapters lay out the list they were built with, a date header and one item. */
    @Test
    fun imageAndVideoAdaptersLayOutTheListTheyWereBuiltWith() {
        val main = main()
        val images = ImageAdapter(mutableListOf(ImageModel("", "", 0, isHeader = true), ImageModel("a.jpg", "a.jpg", 1)), main, true, {}, {})
        // Two children mean the header and the item were both bound from the constructor list,
        // with no later submit.
        assertEquals(2, laidOut(main, images).childCount)
        val videos = VideoAdapter(listOf(VideoModel("", "", 0, 0, isHeader = true), VideoModel("a.mp4", "a.mp4", 0, 1)), main, true) {}
        assertEquals(2, laidOut(main, videos).childCount)
    }

    @Test
    fun selectionChooserShowsSendAndReceive() {
        val main = main()
        main.findNavController(R.id.nav_host_fragment_content_home).navigate(R.id.selectionFragment)
        // Waits until the chooser's buttons are shown after navigation.
        waitFor { main.findViewById<View>(R.id.btnSend)?.isShown == true }
        assertTrue(main.findViewById<View>(R.id.btnReceive).isShown)
        assertEquals(main.getString(R.string.connection), title(main))
    }

    @Test
    fun historyImagesTabShowsAReceivedImageAndATapOpensThePreview() {
        receive("FILE_IMAGE", "photo.jpg")
        val main = main()
        main.findNavController(R.id.nav_host_fragment_content_home).navigate(R.id.historyFragment)
        // the first page of the history pager (tag f0) is the images tab: a date header and the image
        var images: RecyclerView? = null
        waitFor {
            images = main.supportFragmentManager.findFragmentByTag("f0")?.view?.findViewById(R.id.rv_image)
            // The image list holds two items, header and image, and the image's view holder must
            // be bound before it can be tapped.
            images?.adapter?.itemCount == 2 && images?.findViewHolderForAdapterPosition(1) != null
        }
        // Tapping the image row opens a preview dialog that names the file.
        images!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_file_name)?.text?.contains("photo.jpg") == true }
    }

    /** Opens History from home on its tab [index]. */
    private fun openHistoryTab(main: MainActivity, index: Int) {
        // waitFor makes sure the pager exists before its page is changed.
        main.findNavController(R.id.nav_host_fragment_content_home).navigate(R.id.historyFragment)
        waitFor { main.findViewById<ViewPager2>(R.id.select_data_view_pager) != null }
        // Without a smooth scroll the page switches at once, so its fragment is created on the
        // next layout.
        main.findViewById<ViewPager2>(R.id.select_data_view_pager).setCurrentItem(index, false)
    }

    /** Receives [vcf], opens the history contacts tab and waits for its [rows] contacts. */
    private fun contactsTab(vcf: String, rows: Int): Pair<MainActivity, View> {
        // Replaces the ten placeholder bytes with the vCard text.
        receive("FILE_CONTACTS", "c.vcf").writeText(vcf)
        val main = main()
        // Tab 4 is contacts, tagged f4.
        openHistoryTab(main, 4)
        var page: View? = null
        waitFor {
            page = main.supportFragmentManager.findFragmentByTag("f4")?.view
            // Waits until the list holds the expected number of parsed contacts, one per vCard
            // block.
            page?.findViewById<RecyclerView>(R.id.rv_contact)?.adapter?.itemCount == rows
        }
        return main to page!!
    }

    /** Receives [vcf] (one contact, Jane Doe unless given), opens the history contacts tab, selects all and imports. */
    private fun importReceivedContact(vcf: String = "BEGIN:VCARD\nFN:Jane Doe\nTEL:12345\nEND:VCARD\n"): MainActivity {
        val (main, page) = contactsTab(vcf, 1)
        // dataSelect selects every row, then btn_import imports the selection.
        page.findViewById<View>(R.id.dataSelect).performClick()
        page.findViewById<View>(R.id.btn_import).performClick()
        return main
    }

    @Test
    fun historyContactsSharingANameAreCheckedOnTheirOwnRow() {
        // Two cards with the same name and different numbers.
        val (main, page) = contactsTab("BEGIN:VCARD\nFN:Jane Doe\nTEL:12345\nEND:VCARD\nBEGIN:VCARD\nFN:Jane Doe\nTEL:67890\nEND:VCARD\n", 2)
        val rows = page.findViewById<RecyclerView>(R.id.rv_contact)
        waitFor { rows.findViewHolderForAdapterPosition(1) != null }
        // Tapping the second row must check it alone, so rows are told apart by more than the
        // name.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val tab = main.supportFragmentManager.findFragmentByTag("f4") as ContactsHistoryFragment
        // Read from the tab's view model, whose contacts StateFlow backs the list.
        assertEquals(listOf(false, true), tab.dataViewModel.contacts.value.map { it.isItemCheck })
    }

    /**
     * HistoryFragment is the nav host's current destination.
     */
    private fun history(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_home)!!
        .childFragmentManager.primaryNavigationFragment as HistoryFragment

    @Test
    fun historyAudioPreviewReplacedByAnotherReleasesTheFirstPlayerOnly() {
        // Two audio files, listed on tab 3, tagged f3.
        val files = listOf(receive("FILE_AUDIO", "a.mp3"), receive("FILE_AUDIO", "b.mp3"))
        // Media info is registered for each path so the shadow player can prepare and play it.
        files.forEach { ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it.path), ShadowMediaPlayer.MediaInfo()) }
        val main = main()
        openHistoryTab(main, 3)
        var audios: RecyclerView? = null
        waitFor {
            audios = main.supportFragmentManager.findFragmentByTag("f3")?.view?.findViewById(R.id.rv_audio)
            audios?.findViewHolderForAdapterPosition(1) != null
        }
        // The first tap opens a preview whose player is held on HistoryFragment.
        audios!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { history(main).mediaPlayer != null }
        val first = history(main).mediaPlayer!!
        // The second tap must swap in a new player instance.
        audios!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { history(main).mediaPlayer !== first }
        shadowOf(Looper.getMainLooper()).idle() // the replaced dialog's dismiss listener runs
        // END is the state after release(): the first player is released and the new one keeps
        // playing.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).state)
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(history(main).mediaPlayer).state)
    }

    @Test
    fun historyBackFromAnotherScreenOpensOnePreviewPerTap() {
        receive("FILE_IMAGE", "photo.jpg")
        val main = main()
        val nav = main.findNavController(R.id.nav_host_fragment_content_home)
        nav.navigate(R.id.historyFragment)
        waitFor { main.findViewById<ViewPager2>(R.id.select_data_view_pager) != null }
        // Opening the chooser removes History's view, so its pager disappears.
        nav.navigate(R.id.selectionFragment)
        waitFor { main.findViewById<ViewPager2>(R.id.select_data_view_pager) == null }
        // Back on History, its view and tabs are made again.
        nav.popBackStack()
        var images: RecyclerView? = null
        waitFor {
            images = main.supportFragmentManager.findFragmentByTag("f0")?.view?.findViewById(R.id.rv_image)
            // isAttachedToWindow keeps the test from tapping a list left over from History's
            // earlier view.
            images?.isAttachedToWindow == true && images?.findViewHolderForAdapterPosition(1) != null
        }
        // Dialogs shown so far, so that only those opened by the tap are counted.
        val shown = ShadowDialog.getShownDialogs().size
        images!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { ShadowDialog.getShownDialogs().size > shown }
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one new dialog for one tap, although History's view has been made twice.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun historyTabsRecreatedViewsKeepOneCollectorEach() {
        val main = main()
        openHistoryTab(main, 3)
        val fm = main.supportFragmentManager
        // All six tabs, f0 to f5, must have views before counting starts.
        waitFor { (0..5).all { fm.findFragmentByTag("f$it")?.view != null } }
        // The four flows are read from the model fetched through the apps tab.
        val model = (fm.findFragmentByTag("f5") as AppsHistoryFragment).dataViewModel
        val flows = mapOf("f1" to model.videos, "f3" to model.audios, "f4" to model.contacts, "f5" to model.applications)
        // For each tab tag, the collector count of its StateFlow.
        fun collectors() = flows.mapValues { (it.value as MutableStateFlow<*>).subscriptionCount.value }
        val before = collectors()
        // Detaching destroys each tab's view but keeps the fragment; commitNow applies it at once.
        flows.keys.forEach { fm.beginTransaction().detach(fm.findFragmentByTag(it)!!).commitNow() }
        shadowOf(Looper.getMainLooper()).idle()
        // With those views gone, no observers may remain on the import result or duplicates
        // LiveData.
        assertFalse(model.importSuccess.hasObservers() || model.contactsDuplicates.hasObservers())
        flows.keys.forEach { fm.beginTransaction().attach(fm.findFragmentByTag(it)!!).commitNow() }
        shadowOf(Looper.getMainLooper()).idle()
        // Reattaching makes the views again; the counts must equal those taken before, not grow.
        assertEquals(before, collectors())
    }

    /**
     * Depth-first search of the view tree for a TextView showing exactly the given text.
     */
    private fun shows(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }

    @Test
    fun historyContactsFromAReceivedVcfAreImported() {
        val main = importReceivedContact()
        val resolver = shadowOf(main.contentResolver)
        // The import reaches the contacts authority as a batch of operations, which the shadow
        // resolver records.
        waitFor { resolver.getContentProviderOperations(ContactsContract.AUTHORITY).isNotEmpty() }
        // The success message may appear anywhere in the window, so the whole decor view is
        // searched.
        waitFor { shows(main.window.decorView, main.getString(R.string.contacts_imported_successfully)) }
    }

    /** A contacts provider that holds no contacts and keeps the values of each insert. */
    class RecordingContacts : ReadOnlyProvider() {
        val inserted = mutableListOf<ContentValues>()
        /**
         * Every query returns an empty cursor.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor = MatrixCursor(arrayOf("_id"))
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            inserted += values!!
            // Returns a URI ending in the insert count, 1, 2 and so on, as the id of a new row.
            return ContentUris.withAppendedId(uri, inserted.size.toLong())
        }
    }

    @Test
    fun historyContactsAsTheAppExportsThemComeInWithTheValuesItWrote() {
        val phone = Robolectric.setupContentProvider(RecordingContacts::class.java, ContactsContract.AUTHORITY)
        // The number appears once in TEL and again, with one more, in the PHONE MOBILE line, plus
        // a single work email.
        val main = importReceivedContact("BEGIN:VCARD\nVERSION:3.0\nFN:Cara Moss\nTEL:5550001\n" +
            "PHONE MOBILE:[5550001, 5550003]\nEMAIL WORK:[cara@example.org]\nEND:VCARD\n")
        waitFor { shows(main.window.decorView, main.getString(R.string.contacts_imported_successfully)) }
        fun values(mimeType: String, key: String) =
            phone.inserted.filter { it.getAsString(ContactsContract.Data.MIMETYPE) == mimeType }.map { it.getAsString(key) }
        // The numbers in the order written: 5550001 from TEL, 5550001 and 5550003 from PHONE
        // MOBILE.
        assertEquals(listOf("5550001", "5550001", "5550003"), values(Phone.CONTENT_ITEM_TYPE, Phone.NUMBER))
        assertEquals(listOf("cara@example.org"), values(Email.CONTENT_ITEM_TYPE, Email.ADDRESS))
    }

    /** The phone's contacts provider, holding Jane Doe already, with a Home number listed before her Mobile one. */
    class PhoneContacts : ReadOnlyProvider() {
        /**
         * RawContacts queries find contact 1; every other query finds its name and two numbers,
         * Home before Mobile.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            if (uri == ContactsContract.RawContacts.CONTENT_URI) MatrixCursor(arrayOf("_id")).apply { addRow(arrayOf(1)) }
            else MatrixCursor(arrayOf("contact_id", "mimetype", "data1", "data2", "data3")).apply {
                addRow(arrayOf(1, StructuredName.CONTENT_ITEM_TYPE, "Jane Doe", "Jane", "Doe"))
                addRow(arrayOf(1, Phone.CONTENT_ITEM_TYPE, "555-0101", Phone.TYPE_HOME, null))
                addRow(arrayOf(1, Phone.CONTENT_ITEM_TYPE, "555-0102", Phone.TYPE_MOBILE, null))
            }
        /**
         * Any insert fails the test, so a duplicate has to be reported without writing anything.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri = throw AssertionError("inserted $values")
    }

    /** A contacts provider that holds no contacts and refuses every batch insert. */
    class RefusingContacts : ReadOnlyProvider() {
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor = MatrixCursor(arrayOf("_id"))
        /**
         * Every batch is refused with OperationApplicationException.
         */
        override fun applyBatch(operations: ArrayList<ContentProviderOperation>): Array<ContentProviderResult> =
            throw OperationApplicationException("refused")
    }

    @Test
    fun historyContactsThatThePhoneRefusesAreReportedAsNotImported() {
        Robolectric.setupContentProvider(RefusingContacts::class.java, ContactsContract.AUTHORITY)
        val main = importReceivedContact()
        // The refusal must surface as the could-not-import message.
        waitFor { shows(main.window.decorView, main.getString(R.string.contacts_could_not_be_imported_try_again)) }
    }

    @Test
    fun historyContactsAlreadyInThePhoneAreReportedAsDuplicates() {
        Robolectric.setupContentProvider(PhoneContacts::class.java, ContactsContract.AUTHORITY)
        val main = importReceivedContact()
        // The contact already in the phone leads to the already-exist message.
        waitFor { shows(main.window.decorView, main.getString(R.string.contacts_already_exist)) }
    }

    @Test
    fun drawerAndToolbarItemsOpenTheirScreens() {
        val main = main()
        val app = shadowOf(main)
        // Registers one activity that handles ACTION_SEND of text/plain.
        shadowOf(main.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/plain"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "share.target"; name = "Share" } })
        val menu = main.findViewById<NavigationView>(R.id.nav_view).menu
        // Taps a drawer item and returns the intent it started.
        fun opened(id: Int): Intent = menu.performIdentifierAction(id, 0).let { app.nextStartedActivity }

        assertEquals(PrivacyPolicyActivity::class.java.name, opened(R.id.navigation_privacy).component?.className)
        assertEquals(Intent.ACTION_CHOOSER, opened(R.id.navigation_share).action)
        assertEquals("market://details?id=${main.packageName}", opened(R.id.nav_rate).dataString)
        // Only the start of the subscriptions address is checked.
        assertTrue(opened(R.id.navigation_subscriptions).dataString!!.startsWith("http://play.google.com/store/account/subscriptions"))

        main.findViewById<View>(R.id.iv_more).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The popup's listener is called directly with the privacy item, as a tap on it would call
        // it.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.privacy_policy))
        assertEquals(PrivacyPolicyActivity::class.java.name, app.nextStartedActivity.component?.className)
    }

    @Test
    fun locationOffAsksToTurnItOnAndOpensTheLocationSettings() {
        val application = RuntimeEnvironment.getApplication()
        // Location is off before the activity starts, so its startup checks raise the prompt.
        shadowOf(application.getSystemService(LocationManager::class.java)).setLocationEnabled(false)
        val main = main()
        // The prompt is the latest dialog right after setup.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(main.getString(R.string.turn_on_location_to_find_devices), dialog.findViewById<TextView>(R.id.tv_description).text.toString())
        dialog.findViewById<View>(R.id.btn_allow).performClick()
        // Allow opens the system location settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).nextStartedActivity.action)
    }

    /** A loaded interstitial that the user closes at once; it counts its shows. */
    private class ClosedAtOnceAd : InterstitialAd() {
        /**
         * Counts calls to show, so the test can prove the ad was not shown twice.
         */
        var shows = 0
        /**
         * A plain property, so the callback that showInterstitial sets is kept and called on
         * dismissal.
         */
        override var fullScreenContentCallback: FullScreenContentCallback? = null
        /**
         * The dismissal is posted to the main looper instead of being called inside show.
         */
        override fun show(activity: Activity) {
            shows++
            Handler(Looper.getMainLooper()).post { fullScreenContentCallback?.onAdDismissedFullScreenContent() }
        }
    }

    @Test
    fun interstitialClosedAtOnceMovesOnAndIsNotShownAgainWhileTheNextLoadIsInFlight() {
        val main = main()
        val ad = ClosedAtOnceAd()
        var movedOn = 0
        // as AdmobAds' load callback leaves it: the ad loaded
        AdmobAds.mInterstitialAd = ad
        AdmobAds.isAlreadyLoaded = true
        // The first call shows the ad, and its dismissal runs the continuation once.
        AdmobAds.showInterstitial(main, main.lifecycleScope) { movedOn++ }
        waitFor { movedOn == 1 }
        // as loadInterstitialAd leaves it while its request is in flight
        AdmobAds.isAlreadyLoaded = true
        // With the ad already shown and isAlreadyLoaded still true, the call must move on without
        // showing it again.
        AdmobAds.showInterstitial(main, main.lifecycleScope) { movedOn++ }
        waitFor { movedOn == 2 }
        // One show across both calls.
        assertEquals(1, ad.shows)
        // AdmobAds keeps this flag statically, so it is reset for later tests.
        AdmobAds.isAlreadyLoaded = false
    }

    @Test
    fun bannerLoadedASecondTimeIsRequestedAgain() {
        val main = main()
        // Each call adds a new 150-pixel-high container and loads a banner into it; the AdView is
        // expected as its first child.
        fun banner(): AdView {
            val container = FrameLayout(main)
            main.addContentView(container, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150))
            AdmobAds.loadBannerAd(container, main) {}
            return container.getChildAt(0) as AdView
        }
        val first = banner()
        waitFor { first.adUnitId.isNotEmpty() }
        // The second banner must get its ad unit id too, so a second load is not skipped.
        val second = banner()
        waitFor { second.adUnitId.isNotEmpty() }
    }
}
