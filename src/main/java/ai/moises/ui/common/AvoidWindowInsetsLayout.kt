package ai.moises.ui.common

import app.accessibility.AttributeApplier
import ai.moises.extension.applyPaddingAndMarginListener
import ai.moises.extension.getBottomInset
import ai.moises.extension.getTopInset
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A layout that avoids content to be occluded by system windows.
 * Top and bottom paddings of the layout are set to avoid insets.
 */
class AvoidWindowInsetsLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    /**
     * Whether the top window inset is left out of the top padding.
     */
    var ignoreTopInsets: Boolean = false

    /**
     * Whether the bottom window inset is left out of the bottom padding.
     */
    var ignoreBottomInsets: Boolean = false

    init {
        AttributeApplier(8, this).applyAttributeSet(attrs)
        // Top and bottom padding are the default padding plus the inset. For example, a default
        // top of 16 with a 24 top inset gives 40, or stays 16 while ignoreTopInsets is set. The
        // flags are read only here, so changing one takes effect on the next inset pass.
        applyPaddingAndMarginListener { v, windowInsets, defaultPaddings, defaultMargins ->
            val paddingTop =
                if (ignoreTopInsets) defaultPaddings.top else defaultPaddings.top + windowInsets.getTopInset()
            val paddingBottom =
                if (ignoreBottomInsets) defaultPaddings.bottom else defaultPaddings.bottom + windowInsets.getBottomInset()
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }
    }
}
