/*
 * Exception that Filter and KeyValueArgument throw when a key is blank.
 */
package ai.moises.ffmpegdsl.ffmpegcommand.exception

internal class KeyIsBlankException : Exception("The 'key' cannot be blank")
