/*
 * Inflates the banner layout into a binding of its action, close button, description, icon and
 * title views, then styles the root and sets its accessibility and pointer behaviour. The init
 * block looks up each required child in turn and throws as soon as one is missing. It then applies
 * a style, taken from the styleAttr argument or else from the theme's snackbar style, to the
 * background and text appearances. After construction, the show methods only set texts or toggle
 * visibility, and showCampaign fills the title, description and button text from a Banner and
 * makes the root visible.
 */
package ai.moises.ui.common.banner

import accessibility.ChildAccessibilityHider
import ai.moises.R
import app.paywall.model.Banner
import ai.moises.extension.getResourceIdOrNull
import ai.moises.scalaui.component.textview.ScalaUITextView
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.PointerIcon
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import ai.moises.databinding.BannerLayoutBinding
import androidx.core.widget.TextViewCompat
import app.accessibility.AccessibilityDelegateAdapter
import viewutil.ViewBindings

class BannerBinding(
    parent: ViewGroup,
    styleAttr: Int?
) {
    /**
     * Assigned once in init from the inflated views and read by every method and by BannerFactory.
     */
    val binding: BannerLayoutBinding

    /**
     * Empty text also hides the description view, so an empty description takes no space.
     */
    fun setDescription(description: String) {
        binding.description.apply {
            text = description
            isVisible = description.isNotEmpty()
        }
    }

    /** Shows a campaign's title, description and button text. */
    fun showCampaign(banner: Banner) {
        binding.title.text = banner.title
        setDescription(banner.description)
        binding.action.text = banner.buttonText
        binding.root.isVisible = true
    }

    /** The home screen's plan, update and current banners show or hide the whole banner. */
    fun showPlanBanner(show: Boolean) = showBanner(show)

    fun showUpdateBanner(show: Boolean) = showBanner(show)

    /**
     * Toggles the root, so title, description, action, icon and close button show or hide
     * together.
     */
    fun showBanner(show: Boolean) {
        binding.root.isVisible = show
    }

    /**
     * Null is treated as empty, which hides the description through setDescription.
     */
    fun showDescription(description: String?) = setDescription(description.orEmpty())

    init {
        // The parent supplies layout params only; attachToRoot false leaves adding the view to
        // whoever shows the banner.
        val view = LayoutInflater.from(parent.context).inflate(2131558696, parent, false)
        // Id of the view that is looked up next, reported if it is missing
        var missingId = 2131361845
        binding = run {
            val action = ViewBindings.findChildViewById(2131361845, view) as ScalaUITextView?
            if (action != null) {
                // The inflated root is itself cast to the container, so a root of another type
                // fails here with a ClassCastException rather than the missing-view exception.
                val bannerContainer = view as ConstraintLayout
                missingId = 2131362036
                val closeButton = ViewBindings.findChildViewById(2131362036, view) as AppCompatImageView?
                if (closeButton != null) {
                    missingId = 2131362141
                    val description = ViewBindings.findChildViewById(2131362141, view) as ScalaUITextView?
                    if (description != null) {
                        missingId = 2131362420
                        val icon = ViewBindings.findChildViewById(2131362420, view) as AppCompatImageView?
                        if (icon != null) {
                            missingId = 2131363100
                            val title = ViewBindings.findChildViewById(2131363100, view) as ScalaUITextView?
                            if (title != null) {
                                return@run BannerLayoutBinding(bannerContainer, action, closeButton, description, icon, title)
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null, and missingId then holds the id of the
            // view that failed.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        binding.root.apply {
            // An explicit styleAttr is used as given; otherwise the theme's snackbarStyle
            // attribute is resolved, and a resolved value of zero or less becomes null, so no
            // style is applied.
            val style = styleAttr
                ?: TypedValue()
                    .also { context.theme.resolveAttribute(R.attr.snackbarStyle, it, true) }
                    .data
                    .takeIf { value -> value > 0 }

            if (style != null) {
                context
                    .obtainStyledAttributes(style, R.styleable.BannerStyle)
                    .apply {
                        // Indices follow R.styleable.BannerStyle. Each attribute is applied
                        // only when it holds a resource id.
                        getResourceIdOrNull(1)?.let {
                            // The background comes from index 1, the title appearance from 3, the
                            // description from 2 and the action from 0; an attribute without a
                            // resource id leaves that view unchanged.
                            binding.root.setBackgroundResource(it)
                        }
                        getResourceIdOrNull(3)?.let {
                            TextViewCompat.setTextAppearance(binding.title, it)
                        }
                        getResourceIdOrNull(2)?.let {
                            TextViewCompat.setTextAppearance(binding.description, it)
                        }
                        getResourceIdOrNull(0)?.let {
                            TextViewCompat.setTextAppearance(binding.action, it)
                        }
                    }
            }
            // The root gets a delegate built around this binding, and the action view gets its own
            // ChildAccessibilityHider delegate.
            ViewCompat.setAccessibilityDelegate(this, AccessibilityDelegateAdapter(this@BannerBinding, AccessibilityDelegateAdapter.IN_INITI_NODE_INFO_BANNER_BINDING))
            ViewCompat.setAccessibilityDelegate(binding.action, ChildAccessibilityHider(3))
            // The banner body shows an arrow pointer, while the close and action buttons show a
            // hand to mark them as clickable.
            pointerIcon = PointerIcon.getSystemIcon(context, PointerIcon.TYPE_ARROW)
            binding.closeButton.pointerIcon = PointerIcon.getSystemIcon(binding.closeButton.context, PointerIcon.TYPE_HAND)
            binding.action.pointerIcon = PointerIcon.getSystemIcon(binding.action.context, PointerIcon.TYPE_HAND)
        }
    }
}
