package ai.moises.ffmpegdsl.ffmpegcommand.argument

import ai.moises.ffmpegdsl.ffmpegcommand.command.ArgumentKey
import ai.moises.ffmpegdsl.ffmpegcommand.command.ArgumentValue
import ai.moises.ffmpegdsl.ffmpegcommand.command.CommandRenderable
import ai.moises.ffmpegdsl.ffmpegcommand.exception.KeyIsBlankException
import ai.moises.ffmpegdsl.ffmpegcommand.exception.ValueIsBlankException

/**
 * Renders the key followed by the quoted value. Subclasses supply both parts, and render validates
 * them.
 */
internal abstract class KeyValueArgument : ArgumentKey, ArgumentValue, CommandRenderable {
    /**
     *
     * Checks that key and value are not blank and joins them
     * @return String in format key "value"
     * @throws KeyIsBlankException, ValueIsBlankException
     */
    final override fun render(): String {
        // Blank checks run at render time, so a bad argument fails when the command is built.
        if (key.isBlank()) throw KeyIsBlankException()
        if (value.isBlank()) throw ValueIsBlankException()
        // Example: key -i with value a.mp3 gives -i "a.mp3".
        return "${key} \"${value}\"".trim()
    }
    /**
     * Calls render, so this throws on a blank key or value too.
     */
    override fun toString() = render()

}
