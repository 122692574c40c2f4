/*
 * Shows installed-app entries in a RecyclerView as selectable rows, each with a Glide-loaded icon,
 * a name, a formatted size and a check image. A row click makes a toggled copy of its item, puts
 * it into a copied list, redraws that row and passes the copy to the caller's callback.
 * setSelectAll flips every item in place. submitList replaces the list reference that binding and
 * clicks read from.
 */
package com.garbenia.myapplicationlatest.ui.gallery.fragments.appfragment

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garbenia.myapplicationlatest.R
import com.garbenia.myapplicationlatest.dataTransferUtils.ApplicationModel
import com.garbenia.myapplicationlatest.databinding.LayoutSelectionItemBinding
import com.garbenia.myapplicationlatest.utils.extensions.formatSizeThousand
import com.garbenia.myapplicationlatest.utils.extensions.hide

class AppsAdapter(private var appsList: List<ApplicationModel>,private val context: Context,private val history: Boolean,private val onItemClick: ( ApplicationModel) -> Unit) : RecyclerView.Adapter<AppsAdapter.ImageViewHolder>() {

    inner class ImageViewHolder(private val binding: LayoutSelectionItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ApplicationModel) {
            Glide.with(context)
                .load(item.icon)
                .placeholder(R.drawable.ic_apps_backup)
                .centerCrop()
                .into(binding.fileIcon)
            binding.fileNameTv.text = item.app_name
            binding.sizeTextView.text = item.apk_size.formatSizeThousand()
            // The check image is set in both branches because holders are recycled and may still
            // show the previous item's state.
            if (item.isItemCheck){
                binding.cbDataBackupItem.setImageResource(R.drawable.ic_data_select)
            }else{
                binding.cbDataBackupItem.setImageResource(R.drawable.ic_data_unselect)
            }
            // In history mode the check image is hidden after it is set, so these rows show no
            // selection state.
            if (history){
              binding.cbDataBackupItem.hide()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = LayoutSelectionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item = appsList[position]
        holder.bind(item)
        // The listener keeps the position and item from this bind, not the holder's current
        // adapter position.
        holder.itemView.setOnClickListener {
            // Toggle the isItemCheck property of the item
            val updatedItem = item.copy(isItemCheck = !item.isItemCheck)
            // Replace the appsList with a copy holding the updated item
            val updatedList = appsList.toMutableList()
            updatedList[position] = updatedItem
            appsList = updatedList
            // Notify the adapter that the item has changed
            notifyItemChanged(position)
            // Trigger the click event callback
            onItemClick.invoke(updatedItem)
        }
    }

    override fun getItemCount(): Int {
        return appsList.size
    }

    fun setSelectAll(isSelect: Boolean) {
        // Changes the items of the current list directly instead of copying them, then redraws
        // every row.
        appsList.forEach { it.isItemCheck = isSelect }
        notifyDataSetChanged()
    }

    /**
     * Swaps the backing list without any notify call, so rows already on screen keep their old
     * contents until something rebinds them.
     */
    fun submitList(newList: List<ApplicationModel>) {
          appsList = newList

    }

    /**
     * Two entries count as the same row when their package_name matches, and as unchanged only
     * when the whole items are equal.
     */
    private class AppsItemDiffCallback(private val oldList: List<ApplicationModel>, private val newList:List<ApplicationModel>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].package_name == newList[newItemPosition].package_name
        }
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

    }
}
