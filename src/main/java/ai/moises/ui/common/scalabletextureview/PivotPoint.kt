/*
 * Names nine pivot positions, each pairing left, center or right with top, center or bottom.
 */
package ai.moises.ui.common.scalabletextureview

enum class PivotPoint {
    LEFT_TOP,
    LEFT_CENTER,
    LEFT_BOTTOM,
    CENTER_TOP,
    CENTER,
    CENTER_BOTTOM,
    RIGHT_TOP,
    RIGHT_CENTER,
    RIGHT_BOTTOM;

}
