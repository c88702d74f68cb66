package ai.moises.ui.accountinfo

import ai.moises.data.model.AccountInfo
import ai.moises.databinding.ItemAccountInfoBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

class AccountInfoAdapter(accountInfoItems: List<AccountInfo>, private val onItemClicked: (position: Int) -> Unit) :
    ListAdapter<AccountInfo, AccountInfoViewHolder<out AccountInfo>>(
        AccountInfoDiffUtil()
    ) {

    init {
        // The whole list is supplied at construction. The fragment builds a new adapter for each
        // new list rather than resubmitting.
        submitList(accountInfoItems)
    }

    /**
     * Each cast depends on getItemViewType and onCreateViewHolder pairing every AccountInfo
     * subtype with its matching holder. A mismatch fails here with ClassCastException.
     */
    override fun onBindViewHolder(holder: AccountInfoViewHolder<out AccountInfo>, position: Int) {
        when (holder) {
            is AccountInfoViewHolder.InfoViewOnlyViewHolder -> {
                holder.onBind(getItem(position) as AccountInfo.ViewOnlyInfo)
            }
            is AccountInfoViewHolder.ClickableInfoViewHolder -> {
                holder.onBind(getItem(position) as AccountInfo.ClickableInfo)
            }
            is AccountInfoViewHolder.CopyableInfoViewHolder -> {
                holder.onBind(getItem(position) as AccountInfo.CopyableInfo)
            }
            is AccountInfoViewHolder.ActionButtonInfoViewHolder -> {
                holder.onBind(getItem(position) as AccountInfo.ActionButtonInfo)
            }
            else -> {
                throw IllegalStateException("View holder bind is not supported for ${holder::class.simpleName} ")
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): AccountInfoViewHolder<out AccountInfo> {
        // View types are ItemType ordinals, so these branches must cover the same values that
        // getItemViewType returns. An unknown type throws rather than binding a wrong layout.
        return when (viewType) {
            ItemType.ViewOnlyInfo.ordinal -> {
                // Only this holder is built without onItemClicked.
                AccountInfoViewHolder.InfoViewOnlyViewHolder(
                    ItemAccountInfoBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
            ItemType.ClickableInfo.ordinal -> {
                AccountInfoViewHolder.ClickableInfoViewHolder(
                    ItemAccountInfoBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ), onItemClicked = onItemClicked
                )
            }
            ItemType.CopyableInfo.ordinal -> {
                AccountInfoViewHolder.CopyableInfoViewHolder(
                    ItemAccountInfoBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ), onItemClicked
                )
            }
            ItemType.ActionButtonInfo.ordinal -> {
                AccountInfoViewHolder.ActionButtonInfoViewHolder(
                    ItemAccountInfoBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ), onItemClicked
                )
            }
            else -> {
                throw IllegalStateException("View holder is not supported for $viewType id")
            }
        }
    }

    /**
     * An AccountInfo subtype missing here throws. A new subtype needs an ItemType entry, a create
     * branch and a bind branch.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is AccountInfo.ClickableInfo -> {
                ItemType.ClickableInfo.ordinal
            }
            is AccountInfo.ViewOnlyInfo -> {
                ItemType.ViewOnlyInfo.ordinal
            }
            is AccountInfo.CopyableInfo -> {
                ItemType.CopyableInfo.ordinal
            }
            is AccountInfo.ActionButtonInfo -> {
                ItemType.ActionButtonInfo.ordinal
            }
            else -> {
                throw IllegalStateException("View holder type is not supported for $position position")
            }

        }
    }

    /**
     * Used only for its ordinals as view types. Reordering entries is harmless because both sides
     * read the same enum.
     */
    private enum class ItemType {
        ViewOnlyInfo, ClickableInfo, CopyableInfo, ActionButtonInfo
    }
}
