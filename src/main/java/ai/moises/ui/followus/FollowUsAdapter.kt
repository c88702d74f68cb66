/*
 * Shows a fixed list of link items as setting rows in a RecyclerView. Each row's title falls back
 * to the item's name when the title is blank, and an icon is set only when the item has one. A tap
 * reports the row position, which selects the item passed to the click callback.
 */
package ai.moises.ui.followus

import ai.moises.R
import ai.moises.data.model.LinkItem
import ai.moises.extension.inflateView
import ai.moises.ui.common.SettingItemView
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

class FollowUsAdapter(
    private val links: List<LinkItem>,
    private val onLinkClicked: (LinkItem) -> Unit
) : RecyclerView.Adapter<LinkViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkViewHolder {
        val view = parent.inflateView(R.layout.inflate_main_settings_item, false)
        // The holder reports its position, which indexes links directly.
        return LinkViewHolder(view) { position ->
            onLinkClicked(links[position])
        }
    }

    override fun onBindViewHolder(holder: LinkViewHolder, position: Int) {
        val linkItem = links[position]
        (holder
            .binding.second as SettingItemView)
            .setTitle(linkItem.title.takeUnless { it.isBlank() } ?: linkItem.name)
        linkItem.iconRes?.let {
            (holder.binding.second as SettingItemView).setIcon(
                icon = ResourcesCompat.getDrawable(holder.itemView.resources, it, null)
            )
        }
    }

    override fun getItemCount(): Int = links.size
}
