package ai.moises.ffmpegdsl.ffmpegcommand.filter

import ai.moises.ffmpegdsl.ffmpegcommand.command.ArgumentKey
import ai.moises.ffmpegdsl.ffmpegcommand.command.ArgumentValue
import ai.moises.ffmpegdsl.ffmpegcommand.command.CommandRenderable
import ai.moises.ffmpegdsl.ffmpegcommand.exception.KeyIsBlankException
import ai.moises.ffmpegdsl.ffmpegcommand.exception.ValueIsBlankException

/**
 * Renders key=value with surrounding whitespace removed from each side.
 */
internal abstract class Filter : ArgumentKey, ArgumentValue, CommandRenderable {
    /**
     *
     * Splits the filter into key and value and sanitizes them
     * @return String in format "key=value"
     * @throws KeyIsBlankException, ValueIsBlankException
     */
    final override fun render(): String {
        // Trimming first makes whitespace-only parts count as blank and keeps spaces out of the
        // output.
        val trimmedKey = key.trim()
        val trimmedValue = value.trim()
        if (trimmedKey.isBlank()) throw KeyIsBlankException()
        if (trimmedValue.isBlank()) throw ValueIsBlankException()
        // Example: key " volume " with value "0.5" gives volume=0.5.
        return "${trimmedKey}=${trimmedValue}"
    }
    /**
     * Calls render, so printing a filter with a blank part throws.
     */
    override fun toString() = render()

}
