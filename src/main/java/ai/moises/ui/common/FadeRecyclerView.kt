/*
 * RecyclerView whose fading edges are drawn out over its padding instead of stopping at the padded
 * content area.
 */
package ai.moises.ui.common

import ai.moises.extension.isRtl
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class FadeRecyclerView(context: Context, attrs: AttributeSet?) :
  RecyclerView(context, attrs, 0) {

  override fun isPaddingOffsetRequired() = true

  /**
   * A negative top offset and a positive bottom offset push the fade outward; with paddingTop 16,
   * the top fade starts 16 pixels higher.
   */
  override fun getTopPaddingOffset(): Int {
    return -paddingTop
  }

  override fun getBottomPaddingOffset(): Int {
    return paddingBottom
  }

  override fun getLeftPaddingOffset(): Int {
    return if (isRtl()) -paddingStart else -paddingLeft
  }

  override fun getRightPaddingOffset(): Int {
    return if (isRtl()) paddingEnd else paddingEnd
  }
}
