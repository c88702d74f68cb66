/*
 * Builds the binding for a section row by finding its section button under a fixed resource ID. A
 * missing button throws a NullPointerException naming that resource, and a root that is not a
 * ConstraintLayout fails the cast.
 */
package ai.moises.ui.common.mixersongsections.adapter

import ai.moises.scalaui.component.button.section.ScalaUISectionButton
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ai.moises.databinding.ItemSectionShimmerBinding
import androidx.recyclerview.widget.RecyclerView
/**
 * Song section item View Holder
 */
class SongSectionsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding: ItemSectionShimmerBinding

    init {
        val button = viewutil.ViewFinder.findChildViewById(2131362501, view) as ScalaUISectionButton?
        if (button == null) {
            val resourceName = view.resources.getResourceName(2131362501)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = ItemSectionShimmerBinding(view as ConstraintLayout, button)
    }
}
