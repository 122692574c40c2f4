/*
 * Shows a list of VideoModel items in which entries flagged isHeader become date labels and the
 * rest become video thumbnails with a selection mark. Row type, count and binding all read
 * videoList: getItemViewType picks the layout, onCreateViewHolder inflates it, and
 * onBindViewHolder fills it and, for videos, wires a click that flips isItemCheck. A tap replaces
 * the tapped entry with a flipped copy and hands that copy to onItemClick, while setSelectAll sets
 * the flag on every entry in place. When history is true, the mark is hidden on every video row.
 */
package com.garbenia.myapplicationlatest.ui.gallery.fragments.videofragment

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garbenia.myapplicationlatest.R
import com.garbenia.myapplicationlatest.dataTransferUtils.VideoModel
import com.garbenia.myapplicationlatest.databinding.ImagesByDateItemBinding
import com.garbenia.myapplicationlatest.databinding.LayoutGridItemBinding
import com.garbenia.myapplicationlatest.utils.Utils
import com.garbenia.myapplicationlatest.utils.extensions.hide
import com.garbenia.myapplicationlatest.utils.extensions.show

class VideoAdapter(
    private var videoList: List<VideoModel>,
    private val context: Context,
    private val history: Boolean,
    private val onItemClick: (VideoModel) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Items match by video_uri and count as unchanged when isItemCheck agrees, so a change to any
     * other field would not be reported as a content change.
     */
    private val differCallback = object : DiffUtil.ItemCallback<VideoModel>() {
        override fun areItemsTheSame(oldItem: VideoModel, newItem: VideoModel): Boolean {
            return oldItem.video_uri == newItem.video_uri
        }

        override fun areContentsTheSame(oldItem: VideoModel, newItem: VideoModel): Boolean {
            return oldItem.isItemCheck == newItem.isItemCheck
        }
    }
    /**
     * The differ is created but rows are typed, counted and bound from videoList.
     */
    val differ = AsyncListDiffer(this, differCallback)

    companion object {
        private const val VIEW_TYPE_VIDEO = 0
        private const val VIEW_TYPE_HEADER = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_VIDEO -> {
                val binding = LayoutGridItemBinding.inflate(inflater, parent, false)
                VideoViewHolder(binding)
            }

            VIEW_TYPE_HEADER -> {
                val binding = ImagesByDateItemBinding.inflate(inflater, parent, false)
                HeaderViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = videoList[position]
        return when (item.isHeader) {
            true -> VIEW_TYPE_HEADER
            false -> VIEW_TYPE_VIDEO
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = videoList[position]
        when (holder) {
            is HeaderViewHolder -> holder.bindHeader(item)
            is VideoViewHolder -> {
                holder.bind(item)
                holder.itemView.setOnClickListener {
                    // Example: for a row with isItemCheck false, a copy with true is made, the
                    // list is copied with that copy at position, the row is rebound with the
                    // selected icon, and the copy is passed on, so the next tap flips it back. The
                    // original model object is left unchanged.
                    val m = item.copy(isItemCheck = !item.isItemCheck)
                    videoList = videoList
                        .toMutableList()
                        .also { it[position] = m }
                    notifyItemChanged(position)
                    onItemClick.invoke(m)
                }
            }
        }
    }

    override fun getItemCount(): Int = videoList.size

    inner class VideoViewHolder(private val binding: LayoutGridItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: VideoModel) {
            binding.ivPlay.show()
            Glide.with(context)
                .load(item.video_uri)
                .placeholder(R.drawable.ic_placeholder)
                .centerCrop()
                .into(binding.fileIcon)
            if (item.isItemCheck) {
                binding.cbDataBackupItem.setImageResource(R.drawable.ic_data_select)
            } else {
                binding.cbDataBackupItem.setImageResource(R.drawable.ic_data_unselect)
            }
            // This only ever hides the mark; nothing here shows it again, which holds because
            // history is fixed for the adapter.
            if (history) {
                binding.cbDataBackupItem.hide()
            }


        }
    }

    inner class HeaderViewHolder(private val binding: ImagesByDateItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindHeader(item: VideoModel) {
            // A null date sets null text, which leaves the label empty.
            binding.tvDate.text = item.date?.let { Utils.formatDateToLabel(it) }
        }
    }

    fun setSelectAll(isSelect: Boolean) {
        videoList.forEach {
            // Changes the flag on the existing objects rather than copying them, header entries
            // included, though header rows never read it.
            it.isItemCheck = isSelect
        }
        notifyDataSetChanged()
    }
}
