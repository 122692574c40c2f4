/*
 * Shows documents as grid cells, each with a fixed file icon, the document name and a checked or
 * unchecked marker that is hidden when history is true. Clicking a cell replaces filesList with a
 * copy in which that item's isItemCheck is flipped, rebinds the cell and hands the flipped item to
 * onItemClick. submitList replaces the list through DiffUtil, which matches items by doc_uri.
 * setSelectAll sets the flag on every held item in place and then redraws all cells.
 */
package com.garbenia.myapplicationlatest.ui.gallery.fragments.filesfragment

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garbenia.myapplicationlatest.R
import com.garbenia.myapplicationlatest.dataTransferUtils.DocumentModel
import com.garbenia.myapplicationlatest.databinding.LayoutGridItemBinding
import com.garbenia.myapplicationlatest.utils.extensions.hide

class FilesAdapter(
    private var filesList: List<DocumentModel>,
    private val context: Context,
    private val history: Boolean,
    private val onItemClick: (DocumentModel) -> Unit
) : RecyclerView.Adapter<FilesAdapter.ImageViewHolder>() {

    inner class ImageViewHolder(private val binding: LayoutGridItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: DocumentModel) {
            Glide.with(context)
                .load(R.drawable.ic_files_gallery)
                .placeholder(R.drawable.ic_placeholder)
                .centerCrop()
                .into(binding.fileIcon)

            binding.tvName.text = item.doc_name
            if (item.isItemCheck) {
                binding.cbDataBackupItem.setImageResource(R.drawable.ic_data_select)
            } else {
                binding.cbDataBackupItem.setImageResource(R.drawable.ic_data_unselect)
            }
            // In history mode the marker image is still set from isItemCheck, so the selection
            // state is kept but not shown.
            if (history) {
                binding.cbDataBackupItem.hide()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = LayoutGridItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item = filesList[position]
        holder.bind(item)

        holder.itemView.setOnClickListener {
            // The row's current position is read at the click, since submitList may have moved
            // it without rebinding.
            val position = holder.bindingAdapterPosition
            val item = filesList.getOrNull(position) ?: return@setOnClickListener
            // The toggle builds a new item and a new list rather than mutating either, so the list
            // passed to submitList stays as it was.
            val updatedItem = item.copy(isItemCheck = !item.isItemCheck)
            filesList = filesList.toMutableList().apply {
                this[position] = updatedItem
            }
            notifyItemChanged(position)
            onItemClick.invoke(updatedItem)
        }
    }

    override fun getItemCount(): Int {
        return filesList.size
    }

    fun submitList(newList: List<DocumentModel>) {
        // The diff is computed against the current list before it is replaced, and the list is
        // swapped before dispatch so the rebinds that the updates trigger read the new items.
        val diffResult = DiffUtil.calculateDiff(DocItemDiffCallback(filesList, newList))
        filesList = newList
        diffResult.dispatchUpdatesTo(this)
    }

    fun setSelectAll(isSelect: Boolean) {
        // Writes to the held objects directly, so the change also shows in any other list that
        // shares them.
        filesList.forEach { it.isItemCheck = isSelect }
        notifyDataSetChanged()
    }

    private class DocItemDiffCallback(
        private val oldList: List<DocumentModel>,
        private val newList: List<DocumentModel>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // An item's identity is its doc_uri alone, so a document with the same uri but a new
            // name updates the same cell.
            return oldList[oldItemPosition].doc_uri == newList[newItemPosition].doc_uri
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Whole items are compared with ==, so which field changes cause a rebind depends on
            // DocumentModel's equality.
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

}
