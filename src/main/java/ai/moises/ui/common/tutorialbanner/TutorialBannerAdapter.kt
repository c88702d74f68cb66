/*
 * Supplies the banner's pager with one full-size page per TutorialBannerData, using the playlist
 * item layout. Each bind resolves the item's two string resource ids into the title and
 * description views, so the data carries ids rather than text. Diffing uses the injected callback,
 * so the list can be replaced with submitList.
 */
package ai.moises.ui.common.tutorialbanner

import ai.moises.R
import ai.moises.extension.inflateView
import ai.moises.ui.common.effectselector.EffectItemDiffCallback
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class TutorialBannerAdapter(
    diffCallback: DiffUtil.ItemCallback<TutorialBannerData> = EffectItemDiffCallback<TutorialBannerData>(3),
) : ListAdapter<TutorialBannerData, TutorialBannerViewHolder>(diffCallback) {
    /**
     * The view is inflated without attaching, because RecyclerView adds it itself; it fills the
     * banner's pager, as ViewPager2 pages must.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TutorialBannerViewHolder {
        // Each view holder binds the inflated view once, and rebinding reuses it.
        return TutorialBannerViewHolder(
            parent.inflateView(
                R.layout.playlist_item,
                attachToRoot = false,
            ).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) },
        )
    }

    override fun onBindViewHolder(holder: TutorialBannerViewHolder, position: Int) {
        // The item holds resource ids, so the text is resolved here through the title view's
        // context. This means it follows that context's locale and configuration.
        val item: TutorialBannerData = getItem(position)
        with(holder.binding) {
            val context = title.context
            title.text = context.getString(item.title)
            description.text = context.getString(item.description)
        }
    }
}
