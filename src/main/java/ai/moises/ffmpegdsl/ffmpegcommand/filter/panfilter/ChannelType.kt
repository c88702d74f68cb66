/*
 * Channel layouts for the pan filter, each holding its text in value.
 */
package ai.moises.ffmpegdsl.ffmpegcommand.filter.panfilter

enum class ChannelType(val value: String) {
    Mono("1c"),
    Stereo("stereo")
}
