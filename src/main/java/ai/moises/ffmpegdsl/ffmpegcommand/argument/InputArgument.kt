/*
 * Input-file option that renders as -i "path" and throws PathIsBlankException at construction when
 * the path is blank.
 */
package ai.moises.ffmpegdsl.ffmpegcommand.argument

import ai.moises.ffmpegdsl.ffmpegcommand.exception.PathIsBlankException

internal class InputArgument(
    val path: String
) : KeyValueArgument() {

    init {
        if (path.isBlank()) {
            throw PathIsBlankException()
        }
    }

    override fun getKey(): String = "-i"

    override fun getValue(): String = path
}
