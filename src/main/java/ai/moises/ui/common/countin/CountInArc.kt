/*
 * Holds the start angle, sweep and paint used to draw one count-in arc.
 */
package ai.moises.ui.common.countin

import android.graphics.Paint

data class CountInArc(val start: Float, val sweep: Float, val paint: Paint) {
    override fun toString(): String = "Arc(start=$start, size=$sweep, paint=$paint)"
}
