package ai.moises.player.recorder.operator

/**
 * A listener that the recorder screen registers on MoisesRecorderOperator.listeners while it is
 * open and removes on release; the operator calls no member on it.
 */
interface AudioInputListener
