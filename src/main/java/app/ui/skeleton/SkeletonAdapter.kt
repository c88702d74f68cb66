/*
 * Supplies count skeleton placeholder rows, each inflated from one layout and given the current
 * mask color. Binding does nothing, and maskColor reaches only holders created after it is set.
 */
package app.ui.skeleton

import ai.moises.extension.inflateView
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class SkeletonAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var count = 0
    var maskColor = 0
    override fun getItemCount(): Int {
        return count
    }

    // Empty
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SkeletonViewHolder(maskColor, parent.inflateView(2131558751, false))
    }
}
