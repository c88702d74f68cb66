/*
 * Builds the ffmpeg -q argument for one stream: the key carries the stream specifier and the value
 * the quality level.
 */
package app.ffmpeg.args

import ai.moises.ffmpegdsl.ffmpegcommand.argument.KeyValueArgument
import ai.moises.ffmpegdsl.ffmpegcommand.argument.quality.Quality
import stream.StreamSpecifier

internal class QualityArgument(
    @JvmField val specifier: StreamSpecifier,
    @JvmField val quality: Quality
) : KeyValueArgument() {
    // "-q", followed by ":<specifier>" when the specifier has a value
    override fun getKey(): String =
        "-q${specifier.value()?.let(":"::plus).orEmpty()}"

    /**
     * Uses the ordinal, so the first Quality constant gives "0" and reordering the constants
     * changes the output.
     */
    override fun getValue(): String =
        quality.ordinal.toString()
}
