/*
 * Duration choices first, shortest and longest, each holding its lowercase text.
 */
package ai.moises.ffmpegdsl.ffmpegcommand.timeduration

enum class Duration(val value: String) {
    First("first"),
    Shortest("shortest"),
    Longest("longest")
}
