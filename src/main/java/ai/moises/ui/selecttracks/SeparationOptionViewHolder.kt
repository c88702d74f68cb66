/*
 * Holds an option row's views: on construction it looks up the two text views inside the row and
 * wraps them with the row root in a CompatTextPairBinding. It throws a NullPointerException naming
 * the resource if either view is absent.
 */
package ai.moises.ui.selecttracks

import ai.moises.scalaui.component.textview.ScalaUITextView
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import app.transform.CompatTextPairBinding
import androidx.recyclerview.widget.RecyclerView
import viewutil.ViewFinder

class SeparationOptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val binding: CompatTextPairBinding

    init {
        // Both text views are required children of the item layout
        val firstTextView = ViewFinder.findChildViewById(2131362395, view) as ScalaUITextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362395))
        val secondTextView = ViewFinder.findChildViewById(2131362399, view) as ScalaUITextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362399))
        // The row root must be a LinearLayoutCompat or this cast throws.
        binding = CompatTextPairBinding(view as LinearLayoutCompat, firstTextView, secondTextView, 0)
    }
}
