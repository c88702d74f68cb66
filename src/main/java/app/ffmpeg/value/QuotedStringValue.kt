package app.ffmpeg.value

import ai.moises.ffmpegdsl.ffmpegcommand.command.CommandRenderable
import ai.moises.ffmpegdsl.ffmpegcommand.exception.ValueIsBlankException

/** A bare value of the command, such as the output path, written in double quotes. */
internal class QuotedStringValue(val value: String) : CommandRenderable {
    override fun render(): String {
        if (value.isBlank()) throw ValueIsBlankException()
        return "\"$value\""
    }
}
