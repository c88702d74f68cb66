package effects

import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import androidx.annotation.RequiresApi

/** Blur radius in pixels, the same on both axes (value chosen: no line of the code gives it). */
private const val BLUR_RADIUS = 16f

/** The blur BlurFrameLayout draws its bottom band with. */
@RequiresApi(Build.VERSION_CODES.S)
fun blurEffect(tileMode: Shader.TileMode): RenderEffect =
    RenderEffect.createBlurEffect(BLUR_RADIUS, BLUR_RADIUS, tileMode)
