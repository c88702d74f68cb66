/*
 * Composable that draws a waveform on a Compose Canvas. It creates an anti-aliased Paint and a 3
 * dp spike spacing in pixels and hands both to WaveformViewCanvas.
 */
package ai.moises.ui.recorder

import android.content.res.Resources
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Paint

@Composable
fun WaveformView(waveform: List<Float>, brush: Brush, modifier: Modifier = Modifier) {
    val paint = Paint().apply {
        m(0)
        asFrameworkPaint().isAntiAlias = true
    }
    // Example: a density of 2.75 gives 8.25, which is truncated to 8 px.
    val spikeWidth = (3 * Resources.getSystem().displayMetrics.density).toInt()
    Canvas(modifier = modifier, onDraw = WaveformViewCanvas(spikeWidth, waveform, paint, brush))
}
