/*
 * A base FrameLayout for a settings row. It inflates the item layout, binds the title,
 * description, extra text, icon and two notification dots, and offers setters for each. Subclasses
 * call inflateAndAdd to append their own content to the inner LinearLayout. Alpha combines two
 * flags, the logical isEnabled and visualEnabled, which setEnabledVisualOnly changes without
 * touching isEnabled, and the row is fully opaque only when both are true. setEnabledWithClick
 * ties enablement to the click listener, and clickable, enabled rows show a hand pointer.
 */
package ai.moises.ui.common

import ai.moises.R
import ai.moises.extension.colorStateList
import ai.moises.extension.inflateView
import ai.moises.scalaui.component.extension.resolveThemeFloat
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.common.pulsingnotificationdot.PulsingNotificationDotView
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.PointerIcon
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import ai.moises.databinding.ItemSettingBinding
import app.accessibility.AttributeApplier
import viewutil.ViewHelpers

open class SettingItemView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {
    private var pulsingDotVisible = false
    private var announcementDotVisible = false
    /**
     * Resolved from the theme on every read. If the theme does not supply the value, 1f is used
     * and the row is not dimmed.
     */
    private val disabledAlphaValue: Float
        get() = context.resolveThemeFloat(2130968784) ?: 1f

    /**
     * Property initializers run in declaration order before the init block, so the layout exists
     * before the styled attributes are applied.
     */
    internal val binding: ItemSettingBinding = inflateBinding()
    /**
     * Starts from the view's enabled state at construction time. After that it changes only
     * through setEnabledVisualOnly.
     */
    var visualEnabled: Boolean = isEnabled

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        // Apply the styled attributes declared for this view
        AttributeApplier(15, this, this).applyAttributes(attrs)
    }

    private fun inflateBinding(): ItemSettingBinding {
        // Inflated without attaching and then added, so the inflated LinearLayout is this view's
        // child and serves as binding.root.
        val view = LayoutInflater.from(context).inflate(R.layout.item_setting, this, false)
        addView(view)

        // Fails with the resource name of a child view the layout does not contain
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        val announcementDot = ViewHelpers.findChildViewById<android.view.View>(R.id.announcement_dot, view)
            ?: throw missingView(R.id.announcement_dot)
        val description = ViewHelpers.findChildViewById(R.id.description, view) as ScalaUITextView?
            ?: throw missingView(R.id.description)
        val extraText = ViewHelpers.findChildViewById(R.id.extra_text, view) as ScalaUITextView?
            ?: throw missingView(R.id.extra_text)
        val icon = ViewHelpers.findChildViewById(R.id.icon, view) as AppCompatImageView?
            ?: throw missingView(R.id.icon)
        val pulsingDot = ViewHelpers.findChildViewById(R.id.pulsing_dot, view) as PulsingNotificationDotView?
            ?: throw missingView(R.id.pulsing_dot)
        val title = ViewHelpers.findChildViewById(R.id.title, view) as ScalaUITextView?
            ?: throw missingView(R.id.title)
        // title_container only has to exist. It is not kept in the binding.
        if (ViewHelpers.findChildViewById(R.id.title_container, view) as LinearLayout? == null) {
            throw missingView(R.id.title_container)
        }
        return ItemSettingBinding(
            view as LinearLayout,
            announcementDot,
            description,
            extraText,
            icon,
            pulsingDot,
            title,
        )
    }

    fun setTitle(title: String?) {
        (binding.title as ScalaUITextView).text = title
    }

    fun setExtraText(text: String?) {
        (binding.extraText as ScalaUITextView).apply {
            this.text = text
            // Hidden for null, empty or whitespace-only text, which is stricter than
            // setDescription: that one hides only null, so an empty description stays visible.
            this.isGone = text.isNullOrBlank()
        }
    }

    fun setDescription(description: String?) {
        (binding.description as ScalaUITextView).apply {
            isVisible = description != null
            this.text = description
        }
    }

    fun setItemDescription(descriptionResourceId: Int) {
        setDescription(context.getString(descriptionResourceId))
    }

    fun setIcon(icon: Drawable?) {
        (binding.icon as AppCompatImageView).apply {
            // Invisible rather than gone, so a row without an icon keeps the same spacing. The
            // tint copies the title's current text colors, so the icon matches the title until
            // setColor changes both.
            isInvisible = icon == null
            setImageDrawable(icon)
            imageTintList = (binding.title as ScalaUITextView).textColors
        }
    }

    fun setPulsingDotVisible(visible: Boolean) {
        pulsingDotVisible = visible
        val pulsingDot = binding.pulsingDot as PulsingNotificationDotView
        // Both the dot container and its Lottie view are toggled. The animation plays only while
        // shown and is cancelled when hidden, so it does not keep running out of sight.
        pulsingDot.visibility = if (visible) View.VISIBLE else View.GONE
        val animationView = pulsingDot.binding.blueDot as LottieAnimationView
        if (pulsingDotVisible) {
            animationView.visibility = View.VISIBLE
            animationView.playAnimation()
        } else {
            animationView.visibility = View.GONE
            animationView.cancelAnimation()
        }
    }

    fun setAnnouncementDotVisible(visible: Boolean) {
        announcementDotVisible = visible
        (binding.announcementDot as View).isVisible = announcementDotVisible
    }

    fun setColor(@ColorInt color: Int) {
        (binding.title as ScalaUITextView).setTextColor(color)
        (binding.icon as AppCompatImageView).imageTintList = colorStateList(color)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // For example, with isEnabled true and visualEnabled false, alpha becomes
        // disabledAlphaValue. Alpha is 1f only when both flags are true.
        alpha = if (isEnabled && visualEnabled) 1f else disabledAlphaValue
    }

    /**
     * Changes only how the item is displayed; its logical enabled state stays as it is.
     */
    fun setEnabledVisualOnly(enabled: Boolean) {
        this.visualEnabled = enabled
        alpha = if (isEnabled && visualEnabled) 1f else disabledAlphaValue
    }

    /**
     * Each call inflates the layout against the inner LinearLayout and appends it with
     * wrap_content in both directions. The view is returned so subclasses can look up their own
     * children.
     */
    fun inflateAndAdd(
        @LayoutRes layoutResID: Int,
    ): View {
        val root = binding.root
        val view = root.inflateView(layoutResID, false)
        binding.root.addView(
            view,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            ),
        )
        return view
    }

    fun setEnabledWithClick(
        enabled: Boolean,
        onClick: () -> Unit,
    ) {
        // Enabling wraps onClick in a DelegatingClickListener with the value 3. Disabling removes
        // the listener.
        isEnabled = enabled
        if (enabled) {
            setOnClickListener(DelegatingClickListener(onClick, 3))
        } else {
            setOnClickListener(null)
        }
    }

    /**
     * The hand pointer is used only when no pointer icon was set explicitly and the row is both
     * clickable and enabled. Otherwise the default resolution applies.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    final override fun onResolvePointerIcon(
        event: MotionEvent,
        pointerIndex: Int,
    ): PointerIcon? =
        if (pointerIcon == null && isClickable && isEnabled) {
            PointerIcon.getSystemIcon(context, PointerIcon.TYPE_HAND)
        } else {
            super.onResolvePointerIcon(event, pointerIndex)
        }
}
