/*
 * Builds a row view with a title, icon, notification badge and two skeleton placeholders from an
 * inflated layout. The constructor inflates the content, checks that every required child exists
 * and keeps them in a ProfileOptionViewBinding, then applies XML attributes and an accessibility
 * delegate. Callers then drive the row through the setters, which write only to the bound
 * children. setLoading switches both skeletons together and mirrors the state into isLoading and
 * the content root's enabled flag, while the title auto-size setter waits until the view is
 * attached.
 */
package ai.moises.ui.common.profileoption


import app.accessibility.AccessibilityDelegateAdapter
import app.accessibility.AttributeApplier

import ai.moises.R
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.common.badgedimageview.BadgeView

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.PointerIcon
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.faltenreich.skeletonlayout.SkeletonLayout
import ai.moises.databinding.ProfileOptionViewBinding
import androidx.core.view.doOnAttach
import androidx.core.widget.TextViewCompat

import viewutil.ViewBindings

class ProfileOptionView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Assigned once in init from the children found in the inflated content; every setter reads
     * through it.
     */
    val binding: ProfileOptionViewBinding

    /**
     * Kept in step with the skeleton state only by setLoading; assigning it directly changes no
     * view.
     */
    @JvmField
    var isLoading = false

    init {
        // Inflated with attachToRoot false, so the content root is returned and then added by
        // addView below instead of being merged into this FrameLayout.
        val view = LayoutInflater
            .from(context)
            .inflate(
                2131558733,
                this,
                false
            )
        addView(view)

        // Every required child must be present; the id of the first missing one is reported
        var id = 2131362230
        val views = run bind@{
            // This child is only checked for presence; it is not passed into the binding.
            ViewBindings.findChildViewById(id, view) as LinearLayout? ?: return@bind null
            id = 2131362426
            val skeletonSecondary = ViewBindings.findChildViewById(id, view) as SkeletonLayout?
                ?: return@bind null
            id = 2131362664
            val badge = ViewBindings.findChildViewById(id, view) as BadgeView?
                ?: return@bind null
            id = 2131362699
            val icon = ViewBindings.findChildViewById(id, view) as AppCompatImageView?
                ?: return@bind null
            id = 2131362700
            val title = ViewBindings.findChildViewById(id, view) as ScalaUITextView?
                ?: return@bind null
            id = 2131362933
            val skeletonPrimary = ViewBindings.findChildViewById(id, view) as SkeletonLayout?
                ?: return@bind null
            // The inflated root must be a ConstraintLayout, otherwise this cast throws
            // ClassCastException instead of the NullPointerException below.
            ProfileOptionViewBinding(view as ConstraintLayout, skeletonSecondary, badge, icon, title, skeletonPrimary)
        }
        binding = views
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )

        AttributeApplier(
            0,
            this,
            this
        ).applyAttributes(attrs)

        // Set once binding exists, together with screen-reader focusability, so assistive services
        // can focus the whole row as one item.
        ViewCompat.setAccessibilityDelegate(this, AccessibilityDelegateAdapter(this, AccessibilityDelegateAdapter.IN_INITI_NODE_INFO_PROFILE_OPTION_VIEW))
        ViewCompat.setScreenReaderFocusable(this, true)
    }

    /**
     * Shows the hand cursor for a mouse pointer only when no icon was set explicitly and the row
     * is clickable and enabled; otherwise the default resolution applies.
     */
    override fun onResolvePointerIcon(
        event: MotionEvent?,
        pointerIndex: Int
    ): PointerIcon? =
        if (pointerIcon == null && isClickable && isEnabled) {
            PointerIcon.getSystemIcon(context, PointerIcon.TYPE_HAND)
        } else {
            super.onResolvePointerIcon(event, pointerIndex)
        }

    fun setTitle(title: String?) {
        binding.title.text = title
    }

    fun setIcon(icon: Drawable?) {
        // A null drawable is ignored, so the previously shown image stays.
        icon?.let {
            binding.icon.setImageDrawable(it)
        }
    }

    fun setIsTitleAutoSizeEnabled(isAutoSizeEnabled: Boolean) {
        // Before attachment the call is deferred through doOnAttach, which re-invokes this method
        // once the view is attached, so the value is applied then.
        if (isAttachedToWindow) {
            binding.title.apply {
                TextViewCompat.setAutoSizeTextTypeWithDefaults(
                    this,
                    if (isAutoSizeEnabled) TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM else TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
                )
                // Uniform auto-size shrinks the text to fit, so end ellipsizing is dropped with
                // it; with auto-size off, overlong titles are cut with an ellipsis instead.
                ellipsize = if (isAutoSizeEnabled) null else TextUtils.TruncateAt.END
            }

        } else {
            doOnAttach { setIsTitleAutoSizeEnabled(isAutoSizeEnabled) }
        }
    }

    fun setLoading(value: Boolean) {
        this.isLoading = value

        with(binding) {
            if (value) {
                skeletonPrimary.showSkeleton()
                skeletonSecondary.showSkeleton()

            } else {
                skeletonPrimary.showOriginal()
                skeletonSecondary.showOriginal()
            }
            // Disables the inflated content root, not this FrameLayout; for example
            // setLoading(true) shows both skeletons and sets root.isEnabled to false.
            binding.root.isEnabled = !this@ProfileOptionView.isLoading
        }
    }

    fun setNotificationBadgeVisibility(isVisible: Boolean) {
        binding.badge.apply {
            visibility = if (isVisible) {
                View.VISIBLE
            } else {
                // GONE rather than INVISIBLE, so the hidden badge takes no layout space.
                View.GONE
            }
        }
    }
}
