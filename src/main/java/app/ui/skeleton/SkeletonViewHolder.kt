/*
 * Finds the skeleton layout in an inflated row, wraps the row and skeleton in a holder, applies
 * the mask color and shows the skeleton. If the layout is not ready yet, showing is deferred to a
 * one-shot layout listener.
 */
package app.ui.skeleton

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.TaggedHolder
import com.faltenreich.skeletonlayout.SkeletonLayout
import androidx.recyclerview.widget.RecyclerView
import viewutil.ViewBindings

class SkeletonViewHolder(
    maskColor: Int,
    view: View
) : RecyclerView.ViewHolder(view) {

    val binding: TaggedHolder

    init {
        // A missing child throws NullPointerException naming the resource, so a mismatched layout
        // fails when the holder is created.
        val skeletonLayout = ViewBindings.findChildViewById(2131362931, view) as SkeletonLayout?
        if (skeletonLayout == null) {
            val resourceName = view.resources.getResourceName(2131362931)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = TaggedHolder(17, view as ConstraintLayout, skeletonLayout)
        skeletonLayout.maskColor = maskColor
        // Start the skeleton now if laid out, otherwise after the next layout pass
        if (skeletonLayout.isLaidOut && !skeletonLayout.isLayoutRequested) {
            skeletonLayout.showSkeleton()
        } else {
            // Kind 0 makes the handler remove itself on its first call, so the skeleton is shown
            // once.
            skeletonLayout.addOnLayoutChangeListener(LayoutChangeHandler(this, 0))
        }
    }
}
