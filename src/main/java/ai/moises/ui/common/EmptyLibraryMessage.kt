/*
 * A ConstraintLayout that inflates an empty-library layout and switches it between two
 * text-and-button states based on credits and subscription. Construction inflates the child
 * layout, attaches it and builds the binding, throwing if any of the four required child views is
 * missing. updateCredits maps its inputs to an EmptyState. setupEmptyState then applies the texts
 * and the button visibility, but only when that state has changed.
 */
package ai.moises.ui.common

import ai.moises.scalaui.component.button.ScalaUIButton
import ai.moises.scalaui.component.textview.ScalaUITextView
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import ai.moises.databinding.EmptyLibraryMessageBinding
import app.accessibility.AttributeApplier
import viewutil.ViewLookup

class EmptyLibraryMessage(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet, 0) {

    /**
     * This holds the last applied state. It is null until the first updateCredits call, so that
     * first call always applies its state.
     */
    private var emptyState: EmptyState? = null

    // Inflates the layout and binds its child views, failing on the first missing one
    private val binding: EmptyLibraryMessageBinding = run {
        // Because attachToRoot is false, the inflated root view is returned and then added
        // explicitly on the next line.
        val view = LayoutInflater.from(context).inflate(2131558709, this, false)
        addView(view)
        // missingId is advanced before each lookup, so on the first null result it names the view
        // that was not found in the error message.
        var missingId = 2131362219
        val button = ViewLookup.findChildViewById(2131362219, view) as ScalaUIButton?
        if (button != null) {
            missingId = 2131362221
            if (ViewLookup.findChildViewById(2131362221, view) as AppCompatImageView? != null) {
                missingId = 2131362222
                val firstTextView = ViewLookup.findChildViewById(2131362222, view) as ScalaUITextView?
                if (firstTextView != null) {
                    missingId = 2131362224
                    val secondTextView = ViewLookup.findChildViewById(2131362224, view) as ScalaUITextView?
                    if (secondTextView != null) {
                        return@run EmptyLibraryMessageBinding(
                            view as ConstraintLayout,
                            button,
                            firstTextView,
                            secondTextView,
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    var actionListener: CommonMarker? = null

    private fun setupEmptyState(actionButtonState: EmptyState) {
        // state did not change
        if (emptyState == actionButtonState) {
            return
        } else {
            emptyState = actionButtonState
        }
        // WithCredits hides the action button. The other branch shows it again and re-applies its
        // style, icon, text and click listener each time the state switches to WithoutCredits.
        if (actionButtonState == EmptyState.WithCredits) {
            (binding.thirdView as ScalaUITextView).setText(2132017650)
            (binding.secondView as ScalaUITextView).setText(2132017647)
            (binding.firstView as ScalaUIButton).visibility = View.GONE
        } else {
            (binding.thirdView as ScalaUITextView).setText(2132017649)
            (binding.secondView as ScalaUITextView).setText(2132017648)
            (binding.firstView as ScalaUIButton).apply {
                visibility = View.VISIBLE
                AttributeApplier(this).applyStyle(2132083250)
                setIcon(null)
                setText(2132018800)
                setOnClickListener(DebouncedClickListener(0, this, this@EmptyLibraryMessage))
            }
        }
    }

    fun updateCredits(credits: Int, isSubscribed: Boolean) {
        setupEmptyState(
            if (isSubscribed || credits > 0) {
                EmptyState.WithCredits
            } else {
                EmptyState.WithoutCredits
            }
        )
    }

    enum class EmptyState {
        WithCredits,
        WithoutCredits
    }
}
