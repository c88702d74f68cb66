/*
 * Stream kinds, each holding the one-letter id used in stream specifiers.
 */
package ai.moises.ffmpegdsl.ffmpegcommand.streamspecifier

enum class StreamType(val id: String) {
    Video("v"),
    Audio("a"),
    Subtitle("s"),
    Data("d"),
    Attachment("t")
}
