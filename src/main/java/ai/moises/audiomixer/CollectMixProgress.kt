/*
 * Relays each progress value from the watcher into the mixer's events, suspending while it
 * collects.
 */
package ai.moises.audiomixer

internal suspend fun FfmpegMixer.collectMixProgress(mixWatcher: MixWatcher) {
    mixWatcher.progress.collect { progress ->
        mutableEvents.emit(progress)
    }
}
