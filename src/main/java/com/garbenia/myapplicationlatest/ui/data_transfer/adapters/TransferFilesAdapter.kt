/*
 * Shows the files in a transfer as rows in a RecyclerView. Each row has a name, a formatted size,
 * a background and icon chosen by file type, and either a progress bar or a sent tick. The file
 * list and a progress map keyed by URI both come from outside. updateList replaces the list and
 * redraws every row, while updateFilesProgress replaces the map and redraws only the rows whose
 * URI matches. Rows read the map when they are bound, so it must be stored before any notify call.
 */
package com.garbenia.myapplicationlatest.ui.data_transfer.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.garbenia.myapplicationlatest.R
import com.garbenia.myapplicationlatest.dataTransferUtils.FileMimeType
import com.garbenia.myapplicationlatest.dataTransferUtils.TransferFileModel
import com.garbenia.myapplicationlatest.databinding.ListItemSendingFilesBinding
import com.garbenia.myapplicationlatest.utils.extensions.formatSizeThousand
import com.garbenia.myapplicationlatest.utils.extensions.hide
import com.garbenia.myapplicationlatest.utils.extensions.invisible
import com.garbenia.myapplicationlatest.utils.extensions.show
import java.util.ConcurrentModificationException

/**
 * Progress is looked up by file URI, so each key must match an item's mFileUri; a null map shows
 * every row without progress.
 */
class TransferFilesAdapter(private val context: Context, private var list: List<TransferFileModel>, private var allFilesProgress: HashMap<String, Int>?): RecyclerView.Adapter<ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ListItemSendingFilesBinding.inflate(layoutInflater, parent, false)
        return VH(binding)
    }

    override fun getItemCount(): Int = list.size

    /**
     * The cast holds because onCreateViewHolder only ever creates VH.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder as VH).bindData(list[position])
    }


    /**
     * The new list is stored as given and every row is rebound against it, using whatever progress
     * map is current.
     */
    fun updateList(filesTransferred: ArrayList<TransferFileModel>) {
        list = filesTransferred
        notifyDataSetChanged()
    }

    /**
     * The map is stored first, so the rebinds triggered below read the new values. Each item whose
     * URI equals notifyItem is redrawn, so duplicate URIs all refresh, and a null notifyItem
     * matches only items with a null URI. Both caught exceptions stop the loop, but the new map is
     * still kept.
     */
    fun updateFilesProgress(progresses: HashMap<String, Int>?, notifyItem: String?) {
        allFilesProgress = progresses
        try {
            for ((index, value) in list.withIndex())
                if (value.mFileUri == notifyItem)
                    notifyItemChanged(index)
        }catch (e: IndexOutOfBoundsException){}
        catch (e: ConcurrentModificationException){
            e.printStackTrace()
        }
    }

    private inner class VH(private val binding: ListItemSendingFilesBinding): RecyclerView.ViewHolder(binding.root) {
        fun bindData(m: TransferFileModel) {
            binding.apply {

                tvFileName.setText(m.mFileName)
                tvFileSize.text = m.mFileSize.formatSizeThousand()
                // With no entry for this URI the row shows no progress: tick hidden, bar at 0.
                (allFilesProgress?.get(m.mFileUri) ?: 0).let {progress->
                    if (progress >= 100) {
                        ivSentTick.show()
                        fileProgress.invisible()
                    }else{
                        ivSentTick.hide()
                        fileProgress.show()
                        fileProgress.setProgress(progress)
                    }
                }

                // Contacts share the generic file drawables, and any unlisted type falls back to
                // the image pair.
                val (bgImageResId, iconImageResId) = when (m.mMimeType) {
                    FileMimeType.FILE_IMAGE -> Pair(R.drawable.ic_image_bg, R.drawable.ic_image)
                    FileMimeType.FILE_VIDEO -> Pair(R.drawable.ic_videos_bg, R.drawable.ic_videos)
                    FileMimeType.FILE_AUDIO -> Pair(R.drawable.ic_audios_bg, R.drawable.ic_audio)
                    FileMimeType.FILE_APP -> Pair(R.drawable.ic_apps_bg, R.drawable.ic_apps)
                    FileMimeType.FILE_CONTACTS -> Pair(R.drawable.ic_files_bg, R.drawable.ic_files)
                    FileMimeType.FILE_FILE -> Pair(R.drawable.ic_files_bg, R.drawable.ic_files)
                    else -> Pair(R.drawable.ic_image_bg, R.drawable.ic_image)
                }

                // Both drawables load through Glide with the adapter's context and show the
                // placeholder until loaded.
                Glide.with(context)
                    .load(bgImageResId)
                    .placeholder(R.drawable.ic_placeholder)
                    .into(ivFileImage)

                Glide.with(context)
                    .load(iconImageResId)
                    .placeholder(R.drawable.ic_placeholder)
                    .into(ivFileIcon)
            }
        }
    }
    // Every position is its own view type, so holders are never reused between items
    override fun getItemViewType(position: Int) = position
}
