/*
 * Exception reporting an invalid time value along with the name of its TimeUnit.
 */
package ai.moises.ffmpegdsl.ffmpegcommand.exception

import java.util.concurrent.TimeUnit

internal class InvalidTimeException(
    private val timeUnit: TimeUnit,
    val value : Number
) : Exception("The value $value to \"${timeUnit.name}\" is not valid")
