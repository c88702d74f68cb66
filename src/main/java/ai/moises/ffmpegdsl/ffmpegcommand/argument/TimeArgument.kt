/*
 * Time option that renders its key with the formatted TimeDuration as the quoted value; the
 * two-argument constructor picks the key from the mode.
 */
package ai.moises.ffmpegdsl.ffmpegcommand.argument

import duration.TimeDuration

internal class TimeArgument : KeyValueArgument {

    private var mode = 0
    /**
     * Set only by the two-argument constructor, so rendering an instance made with the key-only
     * constructor throws UninitializedPropertyAccessException.
     */
    private lateinit var timeDuration: TimeDuration
    private val argumentKey: String

    constructor(key: String) {
        this.argumentKey = key
    }

    // Mode 1 gives a duration (-t), any other mode a start position (-ss)
    constructor(timeDuration: TimeDuration, mode: Int) : this(key = if (mode == 1) "-t" else "-ss") {
        this.mode = mode
        this.timeDuration = timeDuration
    }

    override fun getKey(): String = argumentKey

    override fun getValue(): String = timeDuration.formatted
}
