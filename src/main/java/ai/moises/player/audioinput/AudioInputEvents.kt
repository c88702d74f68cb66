package ai.moises.player.audioinput

/** The app holds the audio focus. */
object FocusGained : AudioInputEvent()

/** The audio focus was lost, for good or for a while, or is not held yet. */
object FocusLost : AudioInputEvent()

/** An audio device, such as a headset, was connected. */
object AudioInputConnected : AudioInputEvent()

/** An audio device was disconnected. */
object AudioInputDisconnected : AudioInputEvent()
