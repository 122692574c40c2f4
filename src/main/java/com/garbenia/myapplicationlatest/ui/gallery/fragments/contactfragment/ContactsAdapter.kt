/*
 * Shows contacts as selectable rows in a RecyclerView, each with a fixed contact icon, the name,
 * the number and a checked or unchecked marker. The adapter keeps the current list in contactList.
 * A row click replaces that list with a copy in which one item's isItemCheck is flipped, rebinds
 * the row and passes the flipped item to onItemClick. submitList swaps in a whole list and lets
 * DiffUtil work out the row changes, while setSelectAll sets the flag on every held item in place
 * and then redraws all rows.
 */
package com.garbenia.myapplicationlatest.ui.gallery.fragments.contactfragment

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garbenia.myapplicationlatest.R
import com.garbenia.myapplicationlatest.dataTransferUtils.ContactModel
import com.garbenia.myapplicationlatest.databinding.LayoutSelectionItemBinding

class ContactsAdapter(
    private var contactList: List<ContactModel>,
    private val context: Context,
    private val history: Boolean,
    private val onItemClick: (ContactModel) -> Unit
) : RecyclerView.Adapter<ContactsAdapter.ImageViewHolder>() {

    inner class ImageViewHolder(private val binding: LayoutSelectionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The same drawable is loaded for every row, so only the two texts and the marker image
         * depend on the item.
         */
        fun bind(item: ContactModel) {
            Glide.with(context)
                .load(R.drawable.ic_contact)
                .placeholder(R.drawable.ic_placeholder)
                .centerCrop()
                .into(binding.fileIcon)

            binding.fileNameTv.text = item.contact_name
            binding.sizeTextView.text = item.number
            if (item.isItemCheck) {
                binding.cbDataBackupItem.setImageResource(R.drawable.ic_data_select)
            } else {
                binding.cbDataBackupItem.setImageResource(R.drawable.ic_data_unselect)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = LayoutSelectionItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item = contactList[position]
        holder.bind(item)
        // The listener reads the row's position when clicked, so the list replacement hits the
        // item shown even after the list moved rows without rebinding them.
        holder.itemView.setOnClickListener {
            val position = holder.bindingAdapterPosition
            val item = contactList.getOrNull(position) ?: return@setOnClickListener
            // copy leaves the original object untouched, and the list is rebuilt as a new mutable
            // copy, so the list handed in from outside does not see this toggle.
            val updatedItem = item.copy(isItemCheck = !item.isItemCheck)
            contactList = contactList.toMutableList().apply {
                this[position] = updatedItem
            }
            // Rebinds only this row before the caller hears of the change: clicking an unchecked
            // row at position 3 shows ic_data_select there and sends the checked copy to
            // onItemClick.
            notifyItemChanged(position)
            onItemClick.invoke(updatedItem)
        }
    }

    override fun getItemCount(): Int {
        return contactList.size
    }

    fun setSelectAll(isSelect: Boolean) {
        // Unlike a click, this writes isItemCheck on the existing objects, so any other list
        // holding those objects sees the new value; every row is redrawn because any of them may
        // have changed.
        contactList.forEach { it.isItemCheck = isSelect }
        notifyDataSetChanged()
    }

    // Submit new list using DiffUtil for efficient updates
    fun submitList(newList: List<ContactModel>) {
        // The diff is taken against the old list before contactList is reassigned, and the list is
        // swapped before dispatch because the dispatched updates make rows rebind from
        // contactList.
        val diffResult = DiffUtil.calculateDiff(ContactItemDiffCallback(contactList, newList))
        contactList = newList
        diffResult.dispatchUpdatesTo(this)
    }

    // DiffUtil Callback implementation to compare items
    private class ContactItemDiffCallback(
        private val oldList: List<ContactModel>,
        private val newList: List<ContactModel>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // A row counts as the same contact only when both number and name match, so a contact
            // renamed under the same number is treated as removed and re-inserted.
            return oldList[oldItemPosition].number == newList[newItemPosition].number &&
                    oldList[oldItemPosition].contact_name == newList[newItemPosition].contact_name
        }

        /**
         * Checked state is compared too, so a list differing only in isItemCheck rebinds those
         * rows.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].number == newList[newItemPosition].number &&
                    oldList[oldItemPosition].contact_name == newList[newItemPosition].contact_name &&
                    oldList[oldItemPosition].isItemCheck == newList[newItemPosition].isItemCheck
        }
    }
}
