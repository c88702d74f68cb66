package ai.moises.ui.common

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A custom RecyclerView that disables the top fading edge and extends the bottom fading region over the bottom padding
 */
class BottomFadeRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {

    /**
     * Along with getBottomPaddingOffset, this lets the bottom fade extend across paddingBottom.
     */
    override fun isPaddingOffsetRequired(): Boolean {
        return true
    }

    /**
     * A top strength of zero means the top edge never fades.
     */
    override fun getTopFadingEdgeStrength(): Float {
        return 0f
    }

    override fun getBottomPaddingOffset(): Int {
        return paddingBottom
    }
}
