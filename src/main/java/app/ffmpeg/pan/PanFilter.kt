package app.ffmpeg.pan

import ai.moises.ffmpegdsl.ffmpegcommand.filter.Filter
import ai.moises.ffmpegdsl.ffmpegcommand.filter.panfilter.ChannelType

class PanFilter(
    val channelType: ChannelType,
) : Filter() {

    val channels: ArrayList<Any?> = ArrayList()
    override val key: String = "pan"
    /**
     * With channelType value X and channels a, b this gives "X|a|b"; no channels gives "X|".
     */
    override val value: String
        get() = "${channelType.value}|${
            channels.joinToString("|")
        }"
}
