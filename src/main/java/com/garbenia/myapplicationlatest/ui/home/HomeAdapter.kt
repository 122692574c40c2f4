package com.garbenia.myapplicationlatest.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garbenia.myapplicationlatest.R
import com.garbenia.myapplicationlatest.databinding.TransferHistoryItemBinding
import com.garbenia.myapplicationlatest.utils.Utils
import com.garbenia.myapplicationlatest.utils.extensions.hide
import com.garbenia.myapplicationlatest.utils.extensions.show
import java.io.File

/**
 * Thumbnails of received files on the home screen; videos carry the play mark. The rows are the
 * files submitted to differ.
 */
class HomeAdapter(
    private val context: Context,
    private val click: (File) -> Unit
) : RecyclerView.Adapter<HomeAdapter.HomeViewHolder>() {

    private val differCallback = object : DiffUtil.ItemCallback<File>() {
        override fun areItemsTheSame(oldItem: File, newItem: File) = oldItem.path == newItem.path

        override fun areContentsTheSame(oldItem: File, newItem: File) =
            oldItem.lastModified() == newItem.lastModified()
    }
    val differ = AsyncListDiffer(this, differCallback)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        HomeViewHolder(TransferHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        val file = differ.currentList[position]
        holder.binding.apply {
            if (Utils.isVideo(file.name, file.path)) ivPlay.show() else ivPlay.hide()
            // Files Glide cannot draw (audio, documents, apps, contacts) keep a type icon.
            Glide.with(context)
                .load(file)
                .placeholder(R.drawable.ic_placeholder)
                .error(if (Utils.isAudio(file.name, file.path)) R.drawable.ic_audio else R.drawable.ic_files)
                .centerCrop()
                .into(fileIcon)
            root.setOnClickListener { click(file) }
        }
    }

    override fun getItemCount() = differ.currentList.size

    class HomeViewHolder(val binding: TransferHistoryItemBinding) : RecyclerView.ViewHolder(binding.root)
}
