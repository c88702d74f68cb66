package recycler

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/** The list screens' RecyclerView types under the names the code gives them. */
typealias RecyclerViewHolder = RecyclerView.ViewHolder
typealias ItemViewHolder = RecyclerView.ViewHolder
typealias ItemHolder = RecyclerView.ViewHolder
typealias BaseViewHolder = RecyclerView.ViewHolder
typealias ViewHolderBase = RecyclerView.ViewHolder
typealias RecyclerAdapter = RecyclerView.Adapter<RecyclerView.ViewHolder>
typealias ItemAdapter = RecyclerView.Adapter<RecyclerView.ViewHolder>
typealias RecyclerAdapterBase<VH> = RecyclerView.Adapter<VH>
typealias ItemListAdapter<VH> = RecyclerView.Adapter<VH>
typealias DiffItemCallback<T> = DiffUtil.ItemCallback<T>
typealias ScrollListenerBase = RecyclerView.OnScrollListener
