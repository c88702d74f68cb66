/*
 * A TextureView that can also serve as a VideoPlayerCallback and holds a settable scale mode that
 * starts at CENTER_CROP.
 */
package ai.moises.ui.common.scalabletextureview

import ai.moises.player.videoplayer.VideoPlayerCallback
import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

class ScalableTextureView(
    context: Context,
    attrs: AttributeSet? = null
) : TextureView(context, attrs), VideoPlayerCallback {

    var scalableType: ScalableType = ScalableType.CENTER_CROP

}
