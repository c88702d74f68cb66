package specifiers

import ai.moises.ffmpegdsl.ffmpegcommand.streamspecifier.StreamType
import label.MixOutput

/** A label in a filter graph or an option's stream suffix: an input, an output or a group. */
typealias MediaSpecifier = label.MixInput

/**
 * The streams of one [type], of the input file at [index] when one is given: "0:a" is the audio
 * of the first input, and "a" (no index) every audio stream, as in "-q:a".
 */
class StreamSpecifier(val type: StreamType, val index: Int?) : MixOutput {
    fun value(): String? = if (index == null) type.id else "$index:${type.id}"

    override fun describe(): String? = value()
}

/** Several labels read one after another, e.g. "[0:a][0:a]". */
class MediaSpecifierGroup : label.MixInput {
    val mediaSpecifiers = ArrayList<MediaSpecifier>()

    val items: List<MediaSpecifier>
        get() = mediaSpecifiers

    override fun describe(): String? = mediaSpecifiers.mapNotNull { it.describe() }.joinToString("][")
}

/**
 * A filter chain's own output label, such as "[a0]"; it must differ from every input stream
 * specifier, or ffmpeg links the chain to itself.
 */
class OutputLabel(val name: String) : MixOutput {
    override fun describe(): String = name
}
