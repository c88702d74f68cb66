/*
 * Draws a waveform as a Compose Canvas onDraw lambda. The first sample sits at the right edge and
 * each later sample one spike width further left. All samples go into one path, which is drawn
 * once on the underlying canvas with the given paint.
 */
package ai.moises.ui.recorder

import android.content.res.Resources
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.S
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.roundToInt

internal class WaveformViewCanvas(
    private val spikeWidth: Int,
    private val waveform: List<Float>,
    private val paint: Paint,
    private val brush: Brush
) : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        val width = canvas.size.width
        val height = canvas.size.height
        val halfHeight = height / 2f
        // Example: a width of 300 px and a spikeWidth of 6 give 50 slots. Taking 51 samples lets
        // index 50 land at left 0, so the left edge is covered too.
        val numberOfSpikes = (width / spikeWidth).roundToInt()
        val viewSpikes = waveform.take(numberOfSpikes.plus(1))
        val path = Path()
        viewSpikes.forEachIndexed { index, increaseScale ->
            val left = width - (spikeWidth * index)
            // Each spike's rectangle is 1 dp wide in pixels, truncated to whole pixels.
            val right = left + (1 * Resources.getSystem().displayMetrics.density).toInt()
            // Spikes are centred vertically. With a height of 100 and a value of 0.8, top is 50 −
            // 20 = 30 and bottom is 70, so a full value of 1 spans only the middle half.
            val top = halfHeight - (increaseScale * halfHeight) / 2f
            val bottom = (increaseScale * halfHeight) / 2f + halfHeight
            if (index == 0) {
                path.f(left, top)
            } else {
                S.b(
                    path,
                    Rect(left, top, right, bottom)
                )
            }
        }
        path.close()

        val drawParams = canvas.drawContext
        val imageCanvas = drawParams.canvas
        // Only a ShaderBrush changes the paint. Any other brush leaves the paint's current shader
        // and colour untouched.
        val shaderBrush = brush as? ShaderBrush
        if (shaderBrush != null) {
            paint.shader = shaderBrush.createShader(canvas.size)
        }
        imageCanvas.drawPath(path, paint)
    }
}
