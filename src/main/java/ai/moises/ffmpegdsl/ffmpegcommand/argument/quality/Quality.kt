/*
 * Nine quality levels, ordered from Best down to Terrible.
 */
package ai.moises.ffmpegdsl.ffmpegcommand.argument.quality

internal enum class Quality {
    Best, AlmostBest, VeryHigh, High, Medium, Low, VeryLow, Poor, Terrible
}
