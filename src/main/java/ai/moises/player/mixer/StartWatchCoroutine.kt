package ai.moises.player.mixer

import ai.moises.player.PlayerState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Cancels any running watch job, resets the watcher's state to its initial value and
 * starts a new job that polls the native side and publishes its state.
 */
internal fun CoroutineScope.startWatchCoroutine(
    mixerStateWatcher: MixerStateWatcher,
    nativeMixer: NativeMixer
) {
    try {
        // Cancels the previous poller first so only the new job keeps publishing states.
        mixerStateWatcher.watchJob?.cancel()
        // Resets the state so observers never see values from the previous run, since the first
        // poll lands only after 25 ms.
        mixerStateWatcher.mutableState.value = MixerStateWatcher.initialState

        mixerStateWatcher.watchJob = launch {
            pollNativeMixer(mixerStateWatcher, nativeMixer)
        }
    } catch (e: CancellationException) {
        // Cancellation while restarting the watch is ignored.
    }
}

/**
 * Continuously polls the native mixer for playback state changes and updates
 * the mixer state watcher with the latest native mixer state information.
 *
 * This function runs in an infinite loop, periodically retrieving the player state and,
 * when the player is ready, the current position, playing status, finished status and
 * duration from the native mixer. It then updates the mixer state watcher's mutable state
 * accordingly.
 *
 * @param mixerStateWatcher The [MixerStateWatcher] instance responsible for tracking and
 *                           emitting updates to the [NativeMixerState].
 * @param nativeMixer The [NativeMixer] instance providing access to native mixer state
 *                     such as position, playback state, and duration.
 *
 * @throws CancellationException If the coroutine is cancelled during polling.
 *
 * @note This function introduces a 25ms delay between updates.
 *
 */
private suspend fun pollNativeMixer(
    mixerStateWatcher: MixerStateWatcher,
    nativeMixer: NativeMixer
) {
    // Runs until the job is cancelled, which surfaces at delay, or until a native call throws.
    while (true) {
        // Delay by 25 milliseconds before each update loop.
        kotlinx.coroutines.delay(25L)

        // Retrieve the state, position etc. from the native layer.
        mixerStateWatcher.mutableState.value =
            run {
                // The native event must be a valid PlayerState index; any other value throws and
                // ends polling.
                val updatedState = NativeMixerState(
                    playerState = PlayerState.values()[
                            nativeMixer.getFirstPlayerLatestEvent()],
                    position = -1L,
                    isPlaying = false,
                    hasFinished = false,
                    duration = 0L
                )
                // Only READY queries the native side; other states publish position -1, not
                // playing, duration 0.
                if (updatedState.playerState == PlayerState.READY) {
                    updatedState.copy(
                        position = nativeMixer.getCurrentPosition(),
                        isPlaying = nativeMixer.getIsPlaying(),
                        hasFinished = nativeMixer.hasFinishedRecently(),
                        duration = runCatching {
                            // A failing duration read falls back to 0 so one bad poll doesn't stop
                            // the loop.
                            nativeMixer.getDuration(0)
                        }.getOrElse { 0L }
                    )
                } else {
                    updatedState
                }
            }
    }
}
