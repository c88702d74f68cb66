package app.ui.skeleton

import ai.moises.extension.inflateView
import android.view.ViewGroup
import recycler.ItemAdapter
import recycler.ItemViewHolder

class SkeletonAdapter: ItemAdapter() {
    /**
     * Changing the count needs notifyChanged before the list redraws.
     */
    var itemCount = 0
    var maskColor = 0
    override fun getCount(): Int {
        return itemCount
    }

    // Empty
    override fun bindHolder(holder: ItemViewHolder, position: Int) {
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Each holder takes the mask colour current at creation; existing rows keep theirs.
        return SkeletonViewHolder(maskColor, parent.inflateView(2131558751, false))
    }
}
