/*
 * Shows images in a RecyclerView grid with date header rows mixed in, choosing each row's layout
 * from the item's isHeader flag. The item count, the view type and the binding all read imageList.
 * Tapping an image row passes its item to onItemOpen. Long-pressing flips the item's checked state
 * in a copy and passes that copy to onItemClick. setSelectAll and update set isItemCheck directly
 * on the items already in the list and then redraw every row.
 */
package com.garbenia.myapplicationlatest.ui.gallery.fragments.photofragment

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garbenia.myapplicationlatest.R
import com.garbenia.myapplicationlatest.dataTransferUtils.ImageModel
import com.garbenia.myapplicationlatest.databinding.ImagesByDateItemBinding
import com.garbenia.myapplicationlatest.databinding.LayoutGridItemBinding
import com.garbenia.myapplicationlatest.utils.Constants
import com.garbenia.myapplicationlatest.utils.Utils
import com.garbenia.myapplicationlatest.utils.extensions.hide

/**
 * history only hides the selection marker on image rows. The two callbacks get different objects:
 * onItemOpen gets the item as it was bound, and onItemClick gets the toggled copy.
 */
class ImageAdapter(
    private var imageList: MutableList<ImageModel>,
    private val context: Context,
    private val history:Boolean,
    private val onItemOpen: (ImageModel) -> Unit,
    private val onItemClick: (ImageModel) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class HeaderViewHolder(private val binding: ImagesByDateItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindHeader(item: ImageModel) {
            // If date is null, let yields null and the label is set to no text.
            binding.tvDate.text =item.date?.let { Utils.formatDateToLabel(it) }
        }
    }


    inner class ImageViewHolder(private val binding: LayoutGridItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ImageModel) {
            // A thumbnail's path is preferred over the full image_uri. Either way the placeholder
            // shows until Glide finishes loading.
            if (item.thumbnail != null) {
                Glide.with(context)
                    .load(item.thumbnail?.path)
                    .placeholder(R.drawable.ic_placeholder)
                    .centerCrop()
                    .into(binding.fileIcon)
            } else {
                Glide.with(context)
                    .load(item.image_uri)
                    .placeholder(R.drawable.ic_placeholder)
                    .centerCrop()
                    .into(binding.fileIcon)
            }
            binding.tvName.text = item.image_name
            // The marker icon mirrors isItemCheck as it stood when this row was bound.
            if (item.isItemCheck) {
                binding.cbDataBackupItem.setImageResource(R.drawable.ic_data_select)
            } else {
                binding.cbDataBackupItem.setImageResource(R.drawable.ic_data_unselect)
            }
            if (history){
                binding.cbDataBackupItem.hide()
            }

        }
    }

    private val differCallback = object : DiffUtil.ItemCallback<ImageModel>() {
        override fun areItemsTheSame(oldItem: ImageModel, newItem: ImageModel): Boolean {
            // Row identity is image_uri alone, so two items with the same uri count as one row.
            return oldItem.image_uri == newItem.image_uri
        }

        override fun areContentsTheSame(oldItem: ImageModel, newItem: ImageModel): Boolean {
            // Contents are always treated as changed
            return false
        }
    }

    /**
     * The differ receives the list in update, but the rows are drawn from imageList, not from the
     * differ's current list.
     */
    val differ = AsyncListDiffer(this, differCallback)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // viewType comes from getItemViewType, so only HEADER and NOT_HEADER can arrive here.
        return when (viewType) {
            Constants.NOT_HEADER -> { // View type for regular images
                ImageViewHolder(LayoutGridItemBinding.inflate(layoutInflater, parent, false))
            }

            Constants.HEADER -> { // View type for date headers
                HeaderViewHolder(ImagesByDateItemBinding.inflate(layoutInflater, parent, false))
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = imageList[position]
        when (holder) {
            is HeaderViewHolder -> {
                holder.bindHeader(item)
            }

            is ImageViewHolder -> {
                holder.bind(item)
                holder.itemView.setOnClickListener {
                    onItemOpen.invoke(item)
                }
                holder.itemView.setOnLongClickListener {
                    // The original item is left as it is. For example, isItemCheck false becomes
                    // true in the copy only.
                    val updatedImage = item.copy(isItemCheck = !item.isItemCheck)
                    // A fresh list holds the copy at this position, while the other entries stay
                    // the same objects.
                    imageList = imageList.toMutableList().apply { set(position, updatedImage) }
                    // Rebinding this row redraws the marker for the new state.
                    notifyItemChanged(position)
                    onItemClick(updatedImage)
                    true // Consume the long click event
                }
            }
        }
    }

    override fun getItemCount(): Int = imageList.size

    fun setSelectAll(isSelect: Boolean) {
        // Header items get the flag too, because every entry is set.
        imageList.forEach {
            it.isItemCheck = isSelect
        }
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // View type reads imageList, as binding and item count do, so it holds from the first
        // layout, before update() has handed the list to the differ.
        val item = imageList[position]
        // isHeader true maps to HEADER, and anything else maps to NOT_HEADER.
        return if (item.isHeader) {
            Constants.HEADER // View type for date headers
        } else if (!item.isHeader) {
            Constants.NOT_HEADER
        } else {
            Constants.NOT_HEADER
        }
    }

    /**
     * Every item whose image_uri equals dir gets allSelected, so two entries with that uri are
     * both set. If nothing matches, the rows are only redrawn.
     */
    fun update(dir: String, allSelected: Boolean) {
        imageList.forEachIndexed { index, image ->
            if (image.image_uri == dir) {
                image.isItemCheck = allSelected
                imageList[index] = image
            }
        }
        differ.submitList(imageList)
        // This redraws all rows from imageList after the list has been handed to the differ.
        notifyDataSetChanged()
    }
}
