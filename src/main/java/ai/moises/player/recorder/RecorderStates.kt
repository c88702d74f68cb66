package ai.moises.player.recorder

/** No take is being recorded or played back, as after a release. */
object IdleRecorderState : RecorderBase()

/** A take is being recorded. */
object RecordingRecorderState : RecorderBase()

/** The take just recorded is played back. */
object PlaybackRecorderState : RecorderBase()

/** Recording stopped; the takes so far are kept. */
object StoppedRecorderState : RecorderBase()

/** Recording is paused and resumes into the same file. */
object PausedRecorderState : RecorderBase()

/**
 * Recording runs. timerBase is the clock time the elapsed time counts from (-1 before the first
 * start); isRecorderRunning tells whether the native recorder is still there.
 */
data class StartedRecorderState(val timerBase: Long, val isRecorderRunning: Boolean) : RecorderBase()

/** Merging the recorded parts failed. */
object FailedRecorderState : RecorderBase()
