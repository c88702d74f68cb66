/*
 * Exception whose message says a delay cannot be negative.
 */
package ai.moises.ffmpegdsl.ffmpegcommand.exception

internal class NegativeDelayException : Exception("The delay cannot be negative")
