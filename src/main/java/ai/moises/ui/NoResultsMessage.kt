/*
 * Shows a "no results" block: an optional quoted query, a title, a description and an action
 * button. The constructor inflates the layout, looks up its four required children, and throws
 * NullPointerException naming the resource if any one is absent. The setters then set text and
 * visibility on the bound views, and absent content hides its view.
 */
package ai.moises.ui

import ai.moises.scalaui.component.button.ScalaUIButton
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.extension.EllipsizeTextListener
import ai.moises.extension.toSpannableWithListenerDefaults
import app.accessibility.AttributeApplier
import app.ui.click.DebouncedClickListener
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import databinding.NoResultsMessageBinding
import viewutil.ViewFinder

class NoResultsMessage(
    context: Context, attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs, 0) {

    val binding: NoResultsMessageBinding

    init {
        LayoutInflater.from(context).inflate(2131558730, this)

        // Thrown when a required child of the inflated layout is missing
        fun missingView(id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // Each lookup is cast to its widget type, and a null result becomes the descriptive
        // exception rather than a later crash.
        val actionButton = ViewFinder.findChildViewById(2131361857, this) as ScalaUIButton?
            ?: throw missingView(2131361857)
        val clickableText = ViewFinder.findChildViewById(2131362028, this) as ScalaUITextView?
            ?: throw missingView(2131362028)
        val query = ViewFinder.findChildViewById(2131362808, this) as ScalaUITextView?
            ?: throw missingView(2131362808)
        val quinary = ViewFinder.findChildViewById(2131363100, this) as ScalaUITextView?
            ?: throw missingView(2131363100)
        // Binding holds the root and the four children in the order the setters read them.
        binding = NoResultsMessageBinding(this, actionButton, clickableText, query, quinary, 17)

        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        AttributeApplier(6, this, this).applyAttributes(attrs)
    }

    fun setActionButtonListener(block: (View) -> Unit) {
        binding.actionButton.apply {
            setOnClickListener(DebouncedClickListener(2, block, this))
        }
    }

    fun setActionButtonText(buttonText: String?) {
        binding.actionButton.apply {
            // A null text uses GONE so the button's space collapses.
            visibility = if (buttonText != null) View.VISIBLE else View.GONE
            text = buttonText
        }
    }

    fun setClickableTextListener(block: (View) -> Unit) {
        binding.clickableText.apply {
            setOnClickListener(DebouncedClickListener(2, block, this))
        }
    }

    fun setDescription(description: String?) {
        binding.clickableText.apply {
            visibility = if (description != null) View.VISIBLE else View.GONE
            // A null description clears the text and the view stays hidden.
            text = description?.toSpannableWithListenerDefaults(context, 2132083300, 2130968890)
        }
    }

    fun setIcon(icon: Drawable?) {
        binding.actionButton.apply {
            // Unlike the text setters, a null icon uses INVISIBLE, so the action button keeps its
            // space in the layout.
            visibility = if (icon != null) View.VISIBLE else View.INVISIBLE
            setIcon(icon)
        }
    }

    fun setQuery(query: String) {
        binding.query.apply {
            // Only an empty query hides the view, so a whitespace-only query stays visible and
            // shows a pair of quotes around nothing.
            visibility = if (query.isEmpty()) View.GONE else View.VISIBLE
            // Example: "  rock " is trimmed and wrapped to "\"rock\"".
            val quoteWrappedText = "\"" + query.trim() + "\""
            // The listener is added before setText, so it is in place for the layout pass the new
            // text triggers.
            addOnLayoutChangeListener(EllipsizeTextListener(this, 0, "…\""))
            setText(quoteWrappedText)
        }
    }

    fun setTextTitle(text: String) {
        binding.quinary.text = text
    }

    /**
     * Both visibility toggles change only visibility and leave the text set earlier untouched.
     */
    fun setVisibilityActionButton(value: Boolean) {
        binding.actionButton.visibility = if (value) View.VISIBLE else View.GONE
    }

    fun setVisibilityDescription(value: Boolean) {
        binding.clickableText.visibility = if (value) View.VISIBLE else View.GONE
    }
}
