/*
 * A frame that layers a small badge over a full-size image. The badge's size, margins, corner
 * gravity and tint come from styled attributes. The badge starts hidden and is toggled through
 * setBadgeVisibility. An accessibility delegate is installed on the frame itself.
 */
package ai.moises.ui.common.badgedimageview

import accessibility.ChildAccessibilityHider
import ai.moises.R
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat

class BadgedImageView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    /**
     * Default badge size in pixels, truncated to an int. It is kept when the attribute is absent.
     */
    private var badgeSize = resources.getDimension(R.dimen.BadgedImageView_badge_view_size).toInt()
    private var gravity = BadgeGravity.TOP_END
    private var badgeHorizontalMargin: Int = 0
    private var badgeVerticalMargin: Int = 0
    private val badgeTint: ColorStateList?
    private val badgeView: BadgeView
    enum class BadgeGravity(val value: Int) {
        TOP_END(Gravity.END or Gravity.TOP),
        TOP_START(Gravity.START or Gravity.TOP),
        BOTTOM_START(Gravity.START or Gravity.BOTTOM),
        BOTTOM_END(Gravity.END or Gravity.BOTTOM);

        companion object
    }

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.BadgedImageView,
            0,
            0
        )
        // These reads use positional indexes into the styleable array, so the indexes must match
        // its attribute order. Each read falls back to the field's current value.
        badgeSize = typedArray.getDimension(3, badgeSize.toFloat()).toInt()
        badgeHorizontalMargin = typedArray.getDimension(2, badgeHorizontalMargin.toFloat())
            .toInt()
        badgeVerticalMargin = typedArray.getDimension(4, badgeVerticalMargin.toFloat())
            .toInt()

        // The attribute int maps to an enum entry only by exact match of the combined flags. Any
        // other value, such as plain center, keeps TOP_END.
        gravity = with(BadgeGravity) {
            typedArray
                .getInt(1, gravity.value)
                .let { gravityValue ->
                    BadgeGravity.values().firstOrNull { it.value == gravityValue }
                } ?: gravity
        }

        badgeTint = typedArray.getColorStateList(0)
        // Recycling has to come after the last read, since the array cannot be read once returned.
        typedArray.recycle()

        addView(
            AppCompatImageView(context, attrs, 0).apply {
                isClickable = false
                isFocusable = false
            },
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                .apply {
                    gravity = Gravity.CENTER
                    // Layout params have no setPadding, so this call resolves to the frame and
                    // clears the frame's own padding.
                    setPadding(0, 0, 0, 0)
                    setMargins(0, 0, 0, 0)
                }
        )

        // The badge is added after the image so it is drawn on top.
        badgeView = BadgeView(context).apply {
            visibility = View.GONE
            isClickable = false
            isFocusable = false
        }

        addView(
            badgeView,
            LayoutParams(badgeSize, badgeSize)
                .apply {
                    // The qualifier is required here, because a bare gravity inside apply means
                    // the params' field.
                    gravity = this@BadgedImageView.gravity.value
                    // Equal margins on opposite edges inset the badge from whichever corner the
                    // gravity picks.
                    setMargins(
                        badgeHorizontalMargin, badgeVerticalMargin,
                        badgeHorizontalMargin, badgeVerticalMargin
                    )
                }
        )

        // The tint is applied only when the attribute was given. Otherwise the drawable keeps its
        // own colors.
        badgeTint?.let { badgeView.setBadgeTintColor(badgeTint) }

        ViewCompat.setAccessibilityDelegate(
            this,
            ChildAccessibilityHider()
        )
    }

    fun setBadgeVisibility(
        isVisible: Boolean
    ) {
        // Only the badge changes. The image keeps filling the frame either way.
        badgeView.visibility = if (isVisible) VISIBLE else GONE
    }
}
