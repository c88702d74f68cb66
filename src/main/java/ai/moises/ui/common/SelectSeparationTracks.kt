/*
 * A ConstraintLayout option row that inflates its item layout, binds its child views, and sets its
 * icons and style from three flags: hi-fi, available and blocked. setIsHiFi, setIsAvailable and
 * setIsBlocked each store their flag and then call refreshIcons, which takes the first matching
 * branch of a priority-ordered when. setIsNewPaywallOnMobile only stores its flag, so it must be
 * set before the call that refreshes into the blocked branch. setEnabled restyles the row as
 * normal or locked, but leaves a blocked row as refreshIcons styled it.
 */
package ai.moises.ui.common

import ai.moises.R
import ai.moises.scalaui.component.textview.ScalaUITextView
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.transform.SelectSeparationTracksBinding
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.ImageViewCompat
import app.accessibility.AttributeApplier
import viewutil.ViewHelpers

class SelectSeparationTracks : ConstraintLayout {

    /**
     * refreshIcons reads these flags. It is not called during construction, so the icons keep
     * their layout visibility until the first setter runs.
     */
    private var isBlocked = false
    private var isHiFi = false
    private var isAvailable = false
    /**
     * Read only inside the blocked branch of refreshIcons. Changing it alone does not trigger a
     * refresh.
     */
    private var isNewPaywallOnMobile = false

    private val binding: SelectSeparationTracksBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        // The layout is inflated without attaching and then added explicitly, so it becomes this
        // view's single child.
        val view = LayoutInflater.from(context).inflate(R.layout.item_select_separation_tracks, this, false)
        addView(view)

        // Fails with the resource name of a child view the layout does not contain
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        // Each required child lookup falls through to missingView, so a layout without that child
        // fails at construction instead of failing later on a null view.
        val activeBar = ViewHelpers.findChildViewById(R.id.active_bar, view) as AppCompatImageView?
            ?: missingView(R.id.active_bar)
        val backgroundView = ViewHelpers.findChildViewById(R.id.background, view) as ConstraintLayout?
            ?: missingView(R.id.background)
        val root = view as ConstraintLayout
        val icon = ViewHelpers.findChildViewById(R.id.icon, view) as AppCompatImageView?
            ?: missingView(R.id.icon)
        val iconHifi = ViewHelpers.findChildViewById(R.id.icon_hifi, view) as AppCompatImageView?
            ?: missingView(R.id.icon_hifi)
        val description = ViewHelpers.findChildViewById(R.id.option_description, view) as ScalaUITextView?
            ?: missingView(R.id.option_description)
        // text_container only has to exist. It is not stored in the binding.
        if (ViewHelpers.findChildViewById(R.id.text_container, view) as ConstraintLayout? == null) {
            missingView(R.id.text_container)
        }
        val title = ViewHelpers.findChildViewById(R.id.title, view) as ScalaUITextView?
            ?: missingView(R.id.title)
        binding = SelectSeparationTracksBinding(root, activeBar, backgroundView, icon, iconHifi, description, title)

        // Apply the styled attributes declared for this view
        AttributeApplier(14, this, this).applyAttributes(attrs)
        // Using the background outline with clipping makes children of backgroundView follow the
        // shape of its background drawable.
        backgroundView.outlineProvider = ViewOutlineProvider.BACKGROUND
        backgroundView.clipToOutline = true
        // Turning both clips off lets children draw outside this view's bounds and padding.
        clipChildren = false
        clipToPadding = false
    }

    /**
     * Branches are tested top to bottom, and the first match wins. For example, with hi-fi,
     * available and blocked all true, the first branch fails on !isBlocked and the second on
     * !isAvailable, so the plain isHiFi branch runs: the hi-fi icon is shown and the main icon is
     * hidden.
     */
    fun refreshIcons() {
        when {
            // Hi-fi and usable: both icons show, and the main icon becomes the tinted check mark.
            isHiFi && isAvailable && !isBlocked -> {
                binding.iconHifi.isVisible = true
                binding.iconHifi.setImageResource(R.drawable.ic_hifi)
                binding.iconHifi.setBackgroundResource(R.drawable.selected_setting_icon_background)
                binding.icon.isVisible = true
                binding.setupAvailableIcon()
                ImageViewCompat.setImageTintList(binding.iconHifi, null)
            }

            // Hi-fi but locked: the locked hi-fi icon replaces the main icon. Its background and
            // padding are cleared so the badge style from other branches does not remain.
            isHiFi && isBlocked && !isAvailable -> {
                binding.iconHifi.isVisible = true
                binding.iconHifi.setImageResource(R.drawable.ic_hifi_locked)
                binding.iconHifi.background = null
                binding.iconHifi.setPadding(0, 0, 0, 0)
                binding.icon.isVisible = false
                ImageViewCompat.setImageTintList(binding.iconHifi, null)
            }

            // Any other hi-fi combination shows only the hi-fi badge.
            isHiFi -> {
                binding.iconHifi.isVisible = true
                binding.iconHifi.setImageResource(R.drawable.ic_hifi)
                binding.iconHifi.setBackgroundResource(R.drawable.selected_setting_icon_background)
                binding.icon.isVisible = false
                ImageViewCompat.setImageTintList(binding.iconHifi, null)
            }

            // Reached only when hi-fi is false. Available takes priority over blocked.
            isAvailable -> {
                binding.iconHifi.isVisible = false
                binding.icon.isVisible = true
                binding.setupAvailableIcon()
            }

            // The lock icon is always shown here. The paywall flag decides whether the icon gets
            // the subscription tag style and whether the row uses the normal or the locked theme.
            isBlocked -> {
                binding.iconHifi.isVisible = false
                binding.icon.isVisible = true
                binding.icon.setImageResource(R.drawable.ic_lock)
                if (isNewPaywallOnMobile) {
                    AttributeApplier(binding.icon).applyStyle(R.style.SubscriptionTag)
                }

                if (!isNewPaywallOnMobile) {
                    AttributeApplier(this).applyStyle(R.style.Theme_SelectSeparationTracks_Locked)
                } else {
                    AttributeApplier(this).applyStyle(R.style.Theme_SelectSeparationTracks)
                }
            }

            else -> {
                // All flags are false, so neither icon is shown.
                binding.icon.isVisible = false
                binding.iconHifi.isVisible = false
            }
        }
    }

    fun setIsHiFi(newValue: Boolean) {
        isHiFi = newValue
        refreshIcons()
    }

    fun setIsAvailable(newValue: Boolean) {
        isAvailable = newValue
        refreshIcons()
    }

    fun setIsBlocked(newValue: Boolean) {
        isBlocked = newValue
        refreshIcons()
    }

    /**
     * Uses the View selected state and mirrors it in the active bar's visibility.
     */
    fun setIsSelected(newValue: Boolean) {
        isSelected = newValue
        binding.activeBar.isVisible = newValue
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // A blocked row keeps the style chosen in refreshIcons, so toggling enabled cannot undo
        // the locked look.
        if (isBlocked) return

        if (enabled) {
            AttributeApplier(this).applyStyle(R.style.Theme_SelectSeparationTracks)
        } else {
            AttributeApplier(this).applyStyle(R.style.Theme_SelectSeparationTracks_Locked)
        }
    }

    /**
     * Only stores the flag. Call it before setIsBlocked, or call another setter afterwards, for it
     * to take effect.
     */
    fun setIsNewPaywallOnMobile(isNewPaywallOnMobile: Boolean) {
        this.isNewPaywallOnMobile = isNewPaywallOnMobile
    }

    fun setTitle(text: String) {
        binding.title.text = text
    }

    fun setTitleTextColor(color: ColorStateList) {
        binding.title.setTextColor(color)
    }

    fun setDescription(text: String) {
        binding.description.text = text
    }

    fun setDescriptionTextColor(color: ColorStateList) {
        binding.description.setTextColor(color)
    }

    fun setBackgroundSelectSeparationTracks(drawable: Drawable) {
        binding.background.background = drawable
    }

    /**
     * Tints and sets the check icon, clears its background, and reapplies the normal theme, which
     * also removes any locked style a blocked state applied before.
     */
    private fun SelectSeparationTracksBinding.setupAvailableIcon() {
        icon.imageTintList = ResourcesCompat.getColorStateList(icon.resources, R.color.ic_selected_icon, null)
        icon.setImageResource(R.drawable.ic_check)
        icon.background = null
        AttributeApplier(this@SelectSeparationTracks).applyStyle(R.style.Theme_SelectSeparationTracks)
    }
}
