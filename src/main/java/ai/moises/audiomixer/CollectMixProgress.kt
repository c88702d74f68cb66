package ai.moises.audiomixer

/**
 * Suspends while collecting; each watcher progress value replaces the mixer's progress.
 */
internal suspend fun FFMPEGMixer.collectMixProgress(mixWatcher: MixWatcher) {
    mixWatcher.progress.collect { progress ->
        mutableProgress.value = progress
    }
}
