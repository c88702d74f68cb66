/*
 * Turns an AppBarLayout into a collapsing header. It inflates its own layout into itself, checks
 * that each required child exists (throwing if one is missing), and sends any other added child
 * into the custom header holder. VerticalOffsetListener stores each scroll offset in
 * verticalOffset and calls updateTitleVisibility. That method puts the title in either the
 * expanded or the collapsed text view, skipping offsets it has already handled. setMenu inflates a
 * menu and keeps one hidden badge for each item in menuIconMap.
 */
package ai.moises.ui.common.header

import ai.moises.R
import ai.moises.extension.applyPaddingAndMarginListener
import ai.moises.extension.getTopInset
import ai.moises.extension.resolveThemeAttr
import ai.moises.scalaui.component.textview.ScalaUITextView
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.MenuRes
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.view.ViewCompat
import androidx.core.view.children
import app.accessibility.AttributeApplier
import ai.moises.databinding.ViewHeaderToolbarBinding
import app.ui.clicks.DispatchingClickListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import kotlin.math.abs
import viewutil.ViewFinder

class HeaderToolbarLayout(
    context: Context,
    attributeSet: AttributeSet?
) : AppBarLayout(context, attributeSet) {
    /**
     * -1 can never equal an absolute offset, so the first updateTitleVisibility call that passes
     * the title and range checks always runs.
     */
    private var lastAbsOffset = -1

    private val binding: ViewHeaderToolbarBinding

    /**
     * Keyed by menu item id and filled by setMenu; each badge starts hidden, so callers show it
     * through this map.
     */
    val menuIconMap = mutableMapOf<Int, BadgeDrawable>()

    var title: String = ""
        set(value) {
            field = value
            // Clearing the cache makes updateTitleVisibility apply the new text even when the
            // offset has not changed since the last update.
            lastAbsOffset = -1
            updateTitleVisibility(verticalOffset, value)
        }

    var verticalOffset: Int = 0
        internal set

    /**
     * When true, the expanded title view is set to GONE, but only on the next
     * updateTitleVisibility call that gets past its checks.
     */
    var onlySmallTitle: Boolean = false

    init {
        // Inflating with this as parent sends each top-level child through the addView override
        // before binding is assigned, so those children must carry one of the two ids that addView
        // passes to super.
        LayoutInflater.from(context).inflate(R.layout.view_header_toolbar, this)
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")

        val backButton = ViewFinder.findChildViewById(R.id.back_button, this) as AppCompatImageButton?
            ?: throw missingView(R.id.back_button)
        // Only checked for presence; the collapsing toolbar is not kept in the binding.
        ViewFinder.findChildViewById(R.id.collapsing_toolbar_layout, this) as CollapsingToolbarLayout?
            ?: throw missingView(R.id.collapsing_toolbar_layout)
        val expandedTitle = ViewFinder.findChildViewById(R.id.expanded_title, this) as ScalaUITextView?
            ?: throw missingView(R.id.expanded_title)
        val toolbar = ViewFinder.findChildViewById(R.id.toolbar, this) as MaterialToolbar?
            ?: throw missingView(R.id.toolbar)
        val customHeaderHolder = ViewFinder.findChildViewById(R.id.view_custom_header_holder, this) as FrameLayout?
            ?: throw missingView(R.id.view_custom_header_holder)
        val collapsedTitle = ViewFinder.findChildViewById(R.id.collapsed_title, this) as ScalaUITextView?
            ?: throw missingView(R.id.collapsed_title)
        binding = ViewHeaderToolbarBinding(
            this,
            backButton,
            expandedTitle,
            toolbar,
            customHeaderHolder,
            collapsedTitle
        )

        AttributeApplier(20, this, this).applyAttributes(attributeSet)

        // Keeps the title views in sync with the collapsing offset
        addOnOffsetChangedListener(VerticalOffsetListener(this))
        // The header background is the theme's colorPrimary.
        setBackgroundColor(
            context.resolveThemeAttr(com.google.android.material.R.attr.colorPrimary)
        )

        // Replaces the top padding with the window's top inset so content sits below the system
        // bar; left, right and bottom padding are kept.
        applyPaddingAndMarginListener { view, windowInsets, _, _ ->
            val topInset = windowInsets.getTopInset()
            view.setPadding(
                view.paddingLeft,
                topInset,
                view.paddingRight,
                view.paddingBottom
            )
        }
    }

    override fun addView(
        child: View?,
        params: ViewGroup.LayoutParams?
    ) {
        // The two structural views are attached to the app bar itself; any other child, including
        // one with a null id, goes into the custom header holder.
        when (child?.id) {
            R.id.collapsing_toolbar_layout,
            R.id.view_custom_header_holder -> {
                super.addView(child, params)
            }
            else -> {
                (binding.viewCustomHeaderHolder as FrameLayout).addView(child, params)
            }
        }
    }

    internal fun updateTitleVisibility(currentOffset: Int, title: String) {
        // A blank title or a bar that cannot scroll (range 0) leaves both text views untouched and
        // does not update the cache.
        if (title.isNotBlank() && totalScrollRange != 0) {
            // Offsets run from 0 (expanded) to negative values as the bar collapses. With a range
            // of 200, an offset of -200 gives 200, which shows the collapsed title, while -150
            // shows the expanded one.
            val currentOffsetAbs = abs(currentOffset)
            if (currentOffsetAbs == lastAbsOffset) return
            lastAbsOffset = currentOffsetAbs
            val expandedTitleTextView = binding.expandedTitle as ScalaUITextView
            val collapsedTitleTextView = binding.textViewTitleCollapsed as ScalaUITextView
            expandedTitleTextView.visibility = if (onlySmallTitle) GONE else VISIBLE
            // Only an exactly full collapse switches to the collapsed title; any partial offset
            // keeps the expanded one.
            if (currentOffsetAbs == totalScrollRange) {
                collapsedTitleTextView.text = title
                // The heading flag moves with the text, so only the title that is showing is
                // announced as a heading.
                ViewCompat.setAccessibilityHeading(collapsedTitleTextView, true)
                expandedTitleTextView.text = ""
                ViewCompat.setAccessibilityHeading(expandedTitleTextView, false)
            } else {
                collapsedTitleTextView.text = ""
                ViewCompat.setAccessibilityHeading(collapsedTitleTextView, false)
                expandedTitleTextView.text = title
                ViewCompat.setAccessibilityHeading(expandedTitleTextView, true)
            }
        }
    }

    /**
     * Null hides the button and keeps whatever image it had; a non-null id sets the image and
     * shows the button.
     */
    fun setBackButtonIcon(@DrawableRes iconId: Int?) {
        val backButton = binding.backButton as AppCompatImageButton
        iconId?.let { backButton.setImageResource(it) }
        backButton.visibility = when (iconId) {
            null -> GONE
            else -> VISIBLE
        }
    }

    fun setMenu(@MenuRes menuResId: Int) {
        (binding.toolbar as MaterialToolbar).run {
            inflateMenu(menuResId)
            for (menuItem in menu.children) {
                // Calling setMenu again inflates the items again and overwrites the badges for ids
                // already in the map.
                menuIconMap[menuItem.itemId] = BadgeDrawable.create(this@HeaderToolbarLayout.context).also { icon ->
                    icon.setVisible(false)
                    val color = this@HeaderToolbarLayout.context.resolveThemeAttr(R.attr.colorOnPrimary)
                    icon.backgroundColor = color
                    // Attaching is posted to the toolbar's queue, so it runs after the current
                    // call rather than while the menu is being inflated.
                    post { BadgeUtils.attachBadgeDrawable(icon, this, menuItem.itemId) }
                }
            }
        }
    }

    fun setOnBackButtonClickListener(listener: () -> Unit) {
        val backButton = binding.backButton as AppCompatImageButton
        backButton.setOnClickListener(DispatchingClickListener(5, backButton, listener))
    }

    /**
     * The listener's Boolean result is returned to the toolbar to say whether the click was
     * handled.
     */
    fun setOnMenuItemClickListener(listener: (MenuItem) -> Boolean) {
        (binding.toolbar as MaterialToolbar).setOnMenuItemClickListener { menuItem ->
            listener.invoke(menuItem)
        }
    }

    companion object {
        const val DEFAULT_OFFSET = 0
    }
}
