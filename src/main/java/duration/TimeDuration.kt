package duration

import ai.moises.ffmpegdsl.ffmpegcommand.exception.InvalidTimeException
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * A time for ffmpeg's -ss and -t options, in seconds. [formatted] is the value ffmpeg reads,
 * e.g. "2.500"; a negative time is refused.
 */
class TimeDuration(val seconds: Float) {
    init {
        if (seconds < 0f) throw InvalidTimeException(TimeUnit.SECONDS, seconds)
    }

    val formatted: String
        get() = String.format(Locale.US, "%.3f", seconds)
}
