package com.garbenia.myapplicationlatest.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.garbenia.myapplicationlatest.databinding.ListItemConnectionBinding
import com.garbenia.myapplicationlatest.db.ConnectionsDto

/**
 * Recent connections on the home screen: the peer's device name and whether this phone sent or
 * received. The rows are the connections submitted to differ.
 */
class ConnectionsAdapter(
    private val context: Context,
    private val click: (ConnectionsDto) -> Unit
) : RecyclerView.Adapter<ConnectionsAdapter.ConnectionViewHolder>() {

    private val differCallback = object : DiffUtil.ItemCallback<ConnectionsDto>() {
        override fun areItemsTheSame(oldItem: ConnectionsDto, newItem: ConnectionsDto) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: ConnectionsDto, newItem: ConnectionsDto) = oldItem == newItem
    }
    val differ = AsyncListDiffer(this, differCallback)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ConnectionViewHolder(ListItemConnectionBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ConnectionViewHolder, position: Int) {
        val connection = differ.currentList[position]
        holder.binding.apply {
            tvDeviceName.text = connection.name
            tvType.text = connection.type
            root.setOnClickListener { click(connection) }
        }
    }

    override fun getItemCount() = differ.currentList.size

    class ConnectionViewHolder(val binding: ListItemConnectionBinding) : RecyclerView.ViewHolder(binding.root)
}
