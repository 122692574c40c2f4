package com.garbenia.myapplicationlatest.ui.data_transfer

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import com.garbenia.myapplicationlatest.R
import com.garbenia.myapplicationlatest.dataTransferUtils.FileMimeType
import com.garbenia.myapplicationlatest.dataTransferUtils.TransferFileModel
import com.garbenia.myapplicationlatest.ui.data_transfer.adapters.TransferFilesAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The transfer screens' file rows (jobs 10 and 11). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransferFilesAdapterTest {
    @Test
    fun aRowReboundToAFileWithoutProgressShowsNone() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_App)
        val sent = TransferFileModel("a.jpg", "/a.jpg", 10, FileMimeType.FILE_IMAGE)
        val adapter = TransferFilesAdapter(context, listOf(sent), hashMapOf("/a.jpg" to 100))
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 0)

        adapter.updateList(arrayListOf(TransferFileModel("b.jpg", "/b.jpg", 10, FileMimeType.FILE_IMAGE)))
        adapter.onBindViewHolder(holder, 0)

        assertEquals(View.GONE, holder.itemView.findViewById<View>(R.id.ivSentTick).visibility)
        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.fileProgress).visibility)
    }
}
