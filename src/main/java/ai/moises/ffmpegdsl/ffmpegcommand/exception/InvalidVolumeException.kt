/*
 * Exception that AudioFilter's volume constructor throws when the volume is negative.
 */
package ai.moises.ffmpegdsl.ffmpegcommand.exception

internal class InvalidVolumeException : Exception("The 'volume' can not be a negative value")
