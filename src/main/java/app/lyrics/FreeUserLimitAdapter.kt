package app.lyrics

import ai.moises.R
import ai.moises.scalaui.component.textview.ScalaUITextView
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.MultiDispatch
import com.google.crypto.tink.shaded.protobuf.D0_2
import m3.h_2
import viewutil.ViewFinder
import q5.P_2
import q5.o0

/**
 * Shows at most one footer item, which triggers onFreeUserLimitClicked when tapped.
 */
internal class FreeUserLimitAdapter(
    private val onFreeUserLimitClicked: Function0<Unit>
) : P_2() {

    lateinit var viewBinding: MultiDispatch
    var drawableAtStart: Boolean = false

    var showFooter: Boolean = false
    /**
     * The count is 1 while showFooter is true and 0 otherwise.
     */
    override fun c(): Int = showFooter.takeIf { it }?.let { 1 } ?: 0

    override fun o(parent: ViewGroup, viewType: Int): o0 {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.pending_items_footer, parent, false)
        val layout = root as ConstraintLayout
        // A layout without the action view fails here, naming the missing ID.
        val action = ViewFinder.findChildViewById(R.id.action, root) as ScalaUITextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.action))
            )

        // m styles the views stored here. With at most one item, these are the latest inflated
        // footer's views.
        viewBinding = MultiDispatch(13, layout, action)
        return PlaceholderViewHolder(viewBinding.primary as ConstraintLayout)
    }

    override fun m(holder: o0, position: Int) {
        holder as PlaceholderViewHolder
        with(viewBinding.secondary as ScalaUITextView) {
            val cropIcon = h_2.getDrawable(context, R.drawable.user_free_trial_bottom_sheet_cta_icon)
            // drawableAtStart puts the icon before the text. Otherwise the icon sits above it,
            // with a different text style.
            if(drawableAtStart) {
                D0_2.y(this, 2132083814)
                setCompoundDrawablesRelativeWithIntrinsicBounds(cropIcon, null, null, null)
            } else {
                D0_2.y(this, 2132083815)
                setCompoundDrawablesRelativeWithIntrinsicBounds(null, cropIcon, null, null)
            }
        }

        // The listener is set again on every bind, replacing the previous one.
        holder.a.setOnClickListener(
            DebouncedClickListener(0, holder.a, onFreeUserLimitClicked)
        )
    }

}
