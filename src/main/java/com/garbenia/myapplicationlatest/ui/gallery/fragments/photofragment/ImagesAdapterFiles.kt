/*
 * Shows the paths of one FolderData as a grid, one row per entry of folder.paths, each with its
 * file name, an icon and a selection mark. The icon depends on fileMimeType: the audio and
 * generic-file types get a fixed drawable, and any other type has Glide load the path itself.
 * Tapping an icon reports the folder, path and bound position to onClick. The host then pushes new
 * selection sets through one of the update overloads, and replaces the folder through submitList,
 * which diffs the old and new path lists.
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
import com.garbenia.myapplicationlatest.utils.extensions.show

/**
 * selectedFolders and selectedFiles are read only during bind, so changes to them show up only
 * after an update call or another rebind.
 */
class ImagesAdapterFiles(
    private val fileMimeType: FileMimeType,
    private var folder: FolderData,
    private var selectedFolders: List<FolderData>,
    private var selectedFiles: HashSet<String>,
    private val context: Context,
    private val onClick: (Triple<FolderData, String, Int>) -> Unit
) : RecyclerView.Adapter<ImagesAdapterFiles.ImageViewHolder>() {

    inner class ImageViewHolder(private val binding: LayoutGridItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: String, position: Int) {
            try {
                // Takes the text after the last slash, so "a/b/c.jpg" gives "c.jpg"; with no
                // slash, lastIndexOf gives -1, the start becomes 0 and the whole string is kept.
                val fileName = item?.substring(item.lastIndexOf("/") + 1)
                binding.tvName.show()
                binding.tvName.text = fileName
            } catch (e: Exception) {
                e.printStackTrace()
            }
            when (fileMimeType) {
                FileMimeType.FILE_AUDIO -> {
                    Glide.with(context)
                        .load(R.drawable.ic_audio_preview)
                        .placeholder(R.drawable.ic_audio_preview)
                        .centerCrop()
                        .into(binding.fileIcon)
                }

                FileMimeType.FILE_FILE -> {
                    Glide.with(context)
                        .load(R.drawable.ic_files_gallery)
                        .placeholder(R.drawable.ic_files_gallery)
                        .centerCrop()
                        .into(binding.fileIcon)
                }

                else -> {
                    Glide.with(context)
                        .load(item)
                        .placeholder(R.drawable.ic_placeholder)
                        .centerCrop()
                        .into(binding.fileIcon)
                }
            }

            binding.fileIcon.setOnClickListener {
                // position is the one captured when this row was last bound, not looked up at
                // click time.
                onClick.invoke(Triple(folder, item, position))
            }
            // A row counts as selected when its whole folder is in selectedFolders, matched by
            // FolderData equality, or when its own path is in selectedFiles.
            if (selectedFolders.contains(folder) || selectedFiles.contains(item)) {
                binding.cbDataBackupItem.setImageResource(R.drawable.ic_data_select)
            } else {
                binding.cbDataBackupItem.setImageResource(R.drawable.ic_data_unselect)
            }


        }
    }


    /**
     * Paths serve as both identity and content, so a renamed path is reported as one removal plus
     * one insertion rather than as a changed row.
     */
    private class PathDiffCallback(
        private val oldList: List<String>,
        private val newList: List<String>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding =
            LayoutGridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(folder.paths[position], position)
    }

    /**
     * Rebinds every row, which suits selection changes that cover the whole folder.
     */
    fun update(selectedFolders: List<FolderData>, selectedFiles: HashSet<String>) {
        this.selectedFolders = selectedFolders
        this.selectedFiles = selectedFiles
        notifyDataSetChanged()
    }

    /**
     * Rebinds only the given row; any other row whose mark depends on the new sets keeps its old
     * mark until it is bound again.
     */
    fun update(selectedFolders: List<FolderData>, selectedFiles: HashSet<String>, position: Int) {
        this.selectedFolders = selectedFolders
        this.selectedFiles = selectedFiles
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int = folder.paths.size

    fun submitList(newList: FolderData) {
        // The diff must be computed against the old paths before folder is replaced, because
        // getItemCount reads folder.paths during dispatch.
        val diffResult = DiffUtil.calculateDiff(PathDiffCallback(folder.paths, newList.paths))
        folder = newList
        diffResult.dispatchUpdatesTo(this)
    }
}
