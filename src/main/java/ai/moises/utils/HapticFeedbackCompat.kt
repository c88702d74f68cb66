/*
 * Holds vibration patterns as parallel timing and amplitude arrays plus a duration, with REJECT as
 * the only pattern.
 */
package ai.moises.utils

class HapticFeedbackCompat {
    enum class HapticFeedbackType(
        val timing: LongArray,
        val amplitude: IntArray,
        val duration: Long
    ) {
        REJECT(
            timing = longArrayOf(50, 20, 50),
            amplitude = intArrayOf(100, 0, 80),
            duration = 50
        )
    }
}
