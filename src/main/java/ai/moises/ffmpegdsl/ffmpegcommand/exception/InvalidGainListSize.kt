/*
 * Exception whose message says the gain list cannot be empty.
 */
package ai.moises.ffmpegdsl.ffmpegcommand.exception

internal class InvalidGainListSize : Exception("The `gain` list can not be empty")
