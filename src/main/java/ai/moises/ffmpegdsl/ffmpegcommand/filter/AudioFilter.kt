/*
 * A single audio filter that renders as key=value, taking the filter name from a type code that
 * each constructor sets. For example, the merge constructor with 2 renders amerge=inputs=2.
 */
package ai.moises.ffmpegdsl.ffmpegcommand.filter

import ai.moises.ffmpegdsl.ffmpegcommand.exception.InvalidVolumeException

internal class AudioFilter : Filter {

    // 0 amerge, 1 aresample, 2 asetrate, 3 atempo, anything else volume
    private val type: Int
    private val value: String

    constructor(inputs: Int) {
        type = 0
        value = "inputs=$inputs"
    }

    /**
     * The caller's type goes through getKey unchanged, so 1 gives aresample, 2 gives asetrate, and
     * other codes give the names mapped there.
     */
    constructor(type: Int, sampleRate: Float) {
        this.type = type
        value = sampleRate.toString()
    }

    /**
     * A Double argument resolves to the tempo constructor, so a volume must be passed as another
     * Number type, such as Int or Float.
     */
    constructor(volume: Number) {
        type = 4
        value = volume.toString()
        if (volume.toDouble() < 0) {
            throw InvalidVolumeException()
        }
    }

    constructor(tempo: Double) {
        type = 3
        value = tempo.toString()
    }

    override fun getKey() = when (type) {
        0 -> "amerge"
        1 -> "aresample"
        2 -> "asetrate"
        3 -> "atempo"
        else -> "volume"
    }

    override fun getValue() = value
}
