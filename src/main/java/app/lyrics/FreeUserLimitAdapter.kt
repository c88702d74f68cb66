/*
 * Shows a single tappable footer when showFooter is true and nothing otherwise. onCreateViewHolder
 * inflates the footer and keeps its views in viewBinding. onBindViewHolder then styles the action
 * text from drawableAtStart and attaches a debounced click listener that calls
 * onFreeUserLimitClicked, so binding depends on creation having run first.
 */
package app.lyrics

import ai.moises.R
import ai.moises.scalaui.component.textview.ScalaUITextView
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.MultiDispatch
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.accessibility.AttributeApplier
import viewutil.ViewFinder

internal class FreeUserLimitAdapter(
    private val onFreeUserLimitClicked: Function0<Unit>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set only in onCreateViewHolder; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: MultiDispatch
    var drawableAtStart: Boolean = false

    var showFooter: Boolean = false
    /**
     * One item when showFooter is true, zero otherwise.
     */
    override fun getItemCount(): Int = showFooter.takeIf { it }?.let { 1 } ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.pending_items_footer, parent, false)
        val layout = root as ConstraintLayout
        // A footer layout without the action view fails at once, naming the missing ID's resource.
        val action = ViewFinder.findChildViewById(R.id.action, root) as ScalaUITextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.action))
            )

        // onBindViewHolder styles the views stored here. With at most one item, these are the latest inflated
        // footer's views.
        viewBinding = MultiDispatch(13, layout, action)
        return PlaceholderViewHolder(viewBinding.primary as ConstraintLayout)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PlaceholderViewHolder
        with(viewBinding.secondary as ScalaUITextView) {
            val cropIcon = ContextCompat.getDrawable(context, R.drawable.user_free_trial_bottom_sheet_cta_icon)
            // True puts the icon at the text's start with one style; false puts it above the text
            // with the other.
            if(drawableAtStart) {
                AttributeApplier(this).applyStyle(2132083814)
                setCompoundDrawablesRelativeWithIntrinsicBounds(cropIcon, null, null, null)
            } else {
                AttributeApplier(this).applyStyle(2132083815)
                setCompoundDrawablesRelativeWithIntrinsicBounds(null, cropIcon, null, null)
            }
        }

        holder.itemView.setOnClickListener(
            DebouncedClickListener(0, holder.itemView, onFreeUserLimitClicked)
        )
    }

}
