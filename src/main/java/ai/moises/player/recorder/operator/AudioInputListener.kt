package ai.moises.player.recorder.operator

/**
 * A listener that the recorder screen registers on MoisesRecorderOperator.listeners while it is
 * open and removes on release. The main activity tells each one when the recorder was stopped.
 */
interface AudioInputListener {
    fun onRecorderStopped()
}
