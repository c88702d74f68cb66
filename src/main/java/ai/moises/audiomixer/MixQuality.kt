/*
 * Named quality levels with numeric values rising from BEST at 0 to POOR at 9.
 */
package ai.moises.audiomixer

enum class MixQuality(val value: Int) {
    BEST(0),
    HIGH(2),
    MEDIUM(4),
    LOW(6),
    POOR(9),
}
