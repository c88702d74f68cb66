/*
 * Exception that InputArgument throws at construction when its path is blank.
 */
package ai.moises.ffmpegdsl.ffmpegcommand.exception

internal class PathIsBlankException : Exception("The 'path' cannot be blank")
