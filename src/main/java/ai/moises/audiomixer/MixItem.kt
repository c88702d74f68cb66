/*
 * Holds one mix's latest state and progress, written by the collectors while they hold the
 * MixWatcher's lock.
 */
package ai.moises.audiomixer

internal data class MixItem(
    var sate: MixerState,
    var progress: Float,
)
