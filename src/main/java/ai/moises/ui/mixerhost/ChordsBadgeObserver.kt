/*
 * Suspends while collecting chord badge state into a fragment-bound collector.
 */
package ai.moises.ui.mixerhost

internal suspend fun MixerHostFragment.observeChordsBadge() = mixerHostViewModel.chordsBadgeState.collect(
    MixerHostFlowCollector(this, 2),
)
