/*
 * Mirrors each state the watcher emits into the mixer's current state value, suspending while it
 * collects.
 */
package ai.moises.audiomixer

internal suspend fun FfmpegMixer.collectMixState(mixWatcher: MixWatcher) {
    mixWatcher.state.collect { state ->
        mutableState.value = state
    }
}
