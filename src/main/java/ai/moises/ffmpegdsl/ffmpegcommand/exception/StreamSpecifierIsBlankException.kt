/*
 * Exception whose message says the stream specifier cannot be blank.
 */
package ai.moises.ffmpegdsl.ffmpegcommand.exception

internal class StreamSpecifierIsBlankException : Exception("The 'stream specifier' cannot be blank")
