/*
 * Builds an ffmpeg pan filter whose value is the channel type's value followed by each channel
 * entry, all joined by vertical bars.
 */
package app.ffmpeg.pan

import ai.moises.ffmpegdsl.ffmpegcommand.filter.Filter
import ai.moises.ffmpegdsl.ffmpegcommand.filter.panfilter.ChannelType

internal class PanFilter(
    val channelType: ChannelType,
) : Filter() {

    val channels: ArrayList<Any?> = ArrayList()
    override fun getKey(): String = "pan"
    override fun getValue(): String = "${channelType.value}|${
            channels.joinToString("|")
        }"
}
