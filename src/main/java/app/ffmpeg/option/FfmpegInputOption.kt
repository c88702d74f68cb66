/*
 * Describes one filter option whose key follows type: 0 is dropout_transition, 1 is duration,
 * anything else is inputs.
 */
package app.ffmpeg.option

import G0.FilterOption
import ai.moises.ffmpegdsl.ffmpegcommand.timeduration.Duration

class FfmpegInputOption : FilterOption {
    override val key: String
        get() = when (type){
            0 -> "dropout_transition"
            1 -> "duration"
            else -> "inputs"
        }
    override val value: String
    val type: Int

    constructor(number: Int, type: Int) {
        this.type = type
        this.value = "$number"
    }

    /**
     * Fixing type to 1 makes the key duration here.
     */
    constructor(duration: Duration) {
        this.type = 1
        this.value = duration.value
    }
}
