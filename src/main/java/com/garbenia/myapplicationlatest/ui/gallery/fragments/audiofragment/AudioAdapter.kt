/*
 * Shows audio entries as selectable grid cells in a RecyclerView, each with a fixed audio preview
 * image, the audio name and a check image. A click looks up the item at the holder's current
 * position, stores a toggled copy in a copied list, redraws that cell and hands the copy to the
 * callback. submitList compares the old and new lists by uri and sends only the changes, while
 * setSelectAll flips every item in place and redraws all cells.
 */
package com.garbenia.myapplicationlatest.ui.gallery.fragments.audiofragment

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garbenia.myapplicationlatest.R
import com.garbenia.myapplicationlatest.dataTransferUtils.AudioModel
import com.garbenia.myapplicationlatest.databinding.LayoutGridItemBinding
import com.garbenia.myapplicationlatest.utils.extensions.hide

class AudioAdapter(private var audioList: List<AudioModel>,private val context: Context,private val history:Boolean,private val onItemClick: (AudioModel) -> Unit) : RecyclerView.Adapter<AudioAdapter.ImageViewHolder>() {

    inner class ImageViewHolder(private val binding: LayoutGridItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AudioModel) {
            // Every item gets the same preview drawable, so cells differ only in name and check
            // state.
            Glide.with(context)
                .load(R.drawable.ic_audio_preview)
                .placeholder(R.drawable.ic_placeholder)
                .centerCrop()
                .into(binding.fileIcon)
            binding.tvName.text = item.audio_name
            if (item.isItemCheck){
                binding.cbDataBackupItem.setImageResource(R.drawable.ic_data_select)
            }else{
                binding.cbDataBackupItem.setImageResource(R.drawable.ic_data_unselect)
            }
            // In history mode the check image is hidden after it is set, so these cells show no
            // selection state.
            if (history){
                binding.cbDataBackupItem.hide()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = LayoutGridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item = audioList[position]
        holder.bind(item)
        // The position is read when the row is clicked, so a row moved since its last bind toggles
        // the item it shows now.
        holder.itemView.setOnClickListener {
            // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) while the holder has no
            // adapter position, and getOrNull(-1) returns null, so such a click does nothing.
            val position = holder.bindingAdapterPosition
            val item = audioList.getOrNull(position) ?: return@setOnClickListener
            // Toggle the isItemCheck property of the item
            val updatedItem = item.copy(isItemCheck = !item.isItemCheck)
            // Replace the audioList with a copy holding the updated item
            val updatedList = audioList.toMutableList()
            updatedList[position] = updatedItem
            audioList = updatedList
            // Notify the adapter that the item has changed
            notifyItemChanged(position)
            // Trigger the click event callback
            onItemClick.invoke(updatedItem)
        }
    }

    override fun getItemCount(): Int {
        return audioList.size
    }
    fun setSelectAll(isSelect: Boolean) {
        // Changes the items shared with the current list instead of copying them, then rebinds
        // every cell.
        audioList.forEach { it.isItemCheck = isSelect }
        notifyDataSetChanged()
    }

    fun submitList(newList: List<AudioModel>) {
        // The diff is computed on the calling thread while audioList still holds the old items.
        // The list is swapped before dispatchUpdatesTo so that cells rebound by the notifications
        // read the new data.
        val diffCallback = AudioItemDiffCallback(audioList, newList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        audioList = newList
        diffResult.dispatchUpdatesTo(this)
    }

    // we use diff callback for implementing recyclerview item efficiently
    private class AudioItemDiffCallback(private val oldList: List<AudioModel>, private val newList:List<AudioModel>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Cells match by uri, so an entry with the same uri but a new audio_name is a change,
            // not a removal plus an insertion.
            return oldList[oldItemPosition].uri == newList[newItemPosition].uri
        }
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

    }
}
