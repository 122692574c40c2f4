/*
 * Shows folders as grid tiles, each with an icon picked by the media kind, the folder name and a
 * selection marker. Selection is kept apart from the folder list. update swaps selectedFolders
 * wholesale and redraws every tile, while submitList diffs the old and new folder lists and
 * notifies only the rows that changed. A tap on a tile's icon goes to onClick and a long press
 * goes to onFolderSelected. Markers change only when update supplies a new selection.
 */
package com.garbenia.myapplicationlatest.ui.gallery.fragments.photofragment

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garbenia.myapplicationlatest.R
import com.garbenia.myapplicationlatest.dataTransferUtils.FileMimeType
import com.garbenia.myapplicationlatest.databinding.LayoutGridItemBinding
import com.garbenia.myapplicationlatest.models.FolderData

/**
 * mimeType is fixed for the adapter's life and decides the icon for every tile.
 */
class ImageAdapterFolders(
    private val mimeType: FileMimeType,
    private var folderList: List<FolderData>,
    private var selectedFolders: List<FolderData>,
    private val context: Context,
    private val onFolderSelected: (FolderData) -> Unit,
    private val onClick: (FolderData) -> Unit
) : RecyclerView.Adapter<ImageAdapterFolders.ImageViewHolder>() {

    inner class ImageViewHolder(private val binding: LayoutGridItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: FolderData) {
            // Audio and file kinds show fixed drawables. Every other kind loads its first path as
            // a preview.
            when (mimeType) {
                FileMimeType.FILE_AUDIO -> {
                    Glide.with(context)
                        .load(R.drawable.ic_audio_folder)
                        .placeholder(R.drawable.ic_audio_folder)
                        .centerCrop()
                        .into(binding.fileIcon)
                }

                FileMimeType.FILE_FILE -> {
                    Glide.with(context)
                        .load(R.drawable.ic_folder)
                        .placeholder(R.drawable.ic_folder)
                        .centerCrop()
                        .into(binding.fileIcon)
                }

                else -> {
                    Glide.with(context)
                        .load(item.paths.first())
                        .placeholder(R.drawable.ic_placeholder)
                        .centerCrop()
                        .into(binding.fileIcon)
                }
            }

            binding.tvName.text = item.folder
            // Membership uses FolderData equality, not the folder name alone.
            if (selectedFolders.contains(item)) {
                binding.cbDataBackupItem.setImageResource(R.drawable.ic_data_select)
            } else {
                binding.cbDataBackupItem.setImageResource(R.drawable.ic_data_unselect)
            }
            // The listeners sit on the icon view, so taps on the name or the marker are not
            // forwarded.
            binding.fileIcon.setOnClickListener {
                onClick(item)
            }
            binding.fileIcon.setOnLongClickListener {
                onFolderSelected(item)
                // Returning true consumes the long press, so no click fires after it.
                true
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding =
            LayoutGridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item = folderList[position]
        holder.bind(item)
    }

    /**
     * Every tile is redrawn because any tile's marker may have changed.
     */
    fun update(selectedFolders: List<FolderData>) {
        this.selectedFolders = selectedFolders
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = folderList.size

    /**
     * Identity is the folder name, and content is full FolderData equality.
     */
    private class FolderDiffCallback(
        private val oldList: List<FolderData>,
        private val newList: List<FolderData>
    ) : DiffUtil.Callback() {


        override fun getOldListSize(): Int = oldList.size


        override fun getNewListSize(): Int = newList.size


        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // A matching name with changed content gives a rebind rather than a remove and insert.
            return oldList[oldItemPosition].folder == newList[newItemPosition].folder
        }


        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    /**
     * The diff runs on the calling thread. For example, old [A, B] and new [B, C] give a removal
     * of A and an insertion of C, and B is rebound if its content differs.
     */
    fun submitList(newList: List<FolderData>) {
        val diffCallback = FolderDiffCallback(folderList, newList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // The list has to be swapped in before dispatching, because the notify calls can trigger
        // binds that read folderList.
        folderList = newList
        // Only the affected positions are notified, not the whole list.
        diffResult.dispatchUpdatesTo(this)
    }
}
