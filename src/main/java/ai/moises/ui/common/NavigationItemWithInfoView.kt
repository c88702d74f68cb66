/*
 * Custom item view that inflates its layout into itself, checks that every required child exists
 * and keeps them in a MultiStateHolder. The public setters write title and description text and
 * colours through the holder's tertiary and quaternary slots, casting each to ScalaUITextView. XML
 * attributes are handed to an AttributeApplier at the end of init.
 */
package ai.moises.ui.common

import ai.moises.R
import ai.moises.scalaui.component.textview.ScalaUITextView
import app.accessibility.AttributeApplier
import app.state.MultiStateHolder
import viewutil.ViewLookup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.faltenreich.skeletonlayout.SkeletonLayout

class NavigationItemWithInfoView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {

    val binding: MultiStateHolder

    init {
        // The layout is inflated with this as parent but not attached, so its layout params come
        // from this FrameLayout. addView then attaches it.
        val view =
            LayoutInflater.from(context).inflate(R.layout.view_navigation_item_with_info, this, false)
        addView(view)

        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val icon = ViewLookup.findChildViewById(2131362637, view) as AppCompatImageView?
            ?: missingView(2131362637)
        val primaryText = ViewLookup.findChildViewById(2131362638, view) as ScalaUITextView?
            ?: missingView(2131362638)
        val secondaryText = ViewLookup.findChildViewById(2131362639, view) as ScalaUITextView?
            ?: missingView(2131362639)
        // The LinearLayout is only checked for presence and is not stored.
        if (ViewLookup.findChildViewById(2131362640, view) as LinearLayout? == null) {
            missingView(2131362640)
        }
        val skeleton = ViewLookup.findChildViewById(2131362641, view) as SkeletonLayout?
            ?: missingView(2131362641)

        this.binding = MultiStateHolder(
            view as ConstraintLayout,
            icon,
            primaryText,
            secondaryText,
            skeleton,
            16,
        )

        // This runs after binding is assigned, so binding is already set when the applier receives
        // this view.
        AttributeApplier(
            11,
            this,
            this
        ).applyAttributes(attrs)

    }

    /**
     * A null description hides the view and clears its text, while any non-null string shows it.
     */
    fun setDescription(description: String?) {
        with(binding.tertiary as ScalaUITextView) {
            isVisible = description != null
            text = description
        }
    }

    /**
     * A null colour leaves the current colour unchanged.
     */
    fun setDescriptionTextColor(@ColorInt color: Int?) {
        color?.let {
            (binding.tertiary as ScalaUITextView).setTextColor(it)
        }
    }

    /**
     * A null resource id resolves to null and so hides the description.
     */
    fun setItemDescription(@StringRes stringRes: Int?) {
        val description = stringRes?.let { context.getString(it) }
        setDescription(description)
    }

    /**
     * Null clears the title text, and visibility is not changed.
     */
    fun setTitle(title: String?) {
        (binding.quaternary as ScalaUITextView).text = title
    }

    fun setTitleTextColor(@ColorInt color: Int?) {
        color?.let {
            (binding.quaternary as ScalaUITextView).setTextColor(it)
        }
    }

}
