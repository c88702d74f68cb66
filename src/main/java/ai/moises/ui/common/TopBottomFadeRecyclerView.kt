/*
 * Requires padding offsets so the fading edges reach into the padding: the top edge moves up by
 * paddingTop and the bottom edge moves down by paddingBottom.
 */
package ai.moises.ui.common

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class TopBottomFadeRecyclerView(
    context: Context,
    attrs: AttributeSet?,
) : RecyclerView(context, attrs, 0) {
    public override fun isPaddingOffsetRequired(): Boolean = true

    public override fun getTopPaddingOffset(): Int = -paddingTop

    public override fun getBottomPaddingOffset(): Int = paddingBottom
}
