/*
 * An image view that loads the badge drawable when created and lets its owner recolor it through a
 * tint list.
 */
package ai.moises.ui.common.badgedimageview

import ai.moises.R
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

internal class BadgeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, 0) {

    init {
        setImageResource(R.drawable.ic_badge)
    }

    /**
     * Tinting through imageTintList recolors the drawable without replacing it.
     */
    fun setBadgeTintColor(badgeColor: ColorStateList) {
        imageTintList = badgeColor
    }
}
