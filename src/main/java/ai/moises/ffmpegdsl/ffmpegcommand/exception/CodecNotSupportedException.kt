/*
 * Exception thrown for an unsupported codec, naming that codec in its message.
 */
package ai.moises.ffmpegdsl.ffmpegcommand.exception

internal class CodecNotSupportedException(codec: String) : Exception("The codec '${codec}' is not supported")
