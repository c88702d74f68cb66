/*
 * Feeds the playback queue into the view pager adapter's differ and calls onListCommitted once the
 * new list is committed.
 */
package ai.moises.ui.mixerhost

import ai.moises.domain.model.PlayableTask

internal class QueueObserver(
    private val fragment: MixerHostFragment
) : Function1<List<PlayableTask>, Unit> {
    override fun invoke(playableTasks: List<PlayableTask>) {
        // An empty list is skipped entirely, so the pager keeps its previous items instead of
        // being cleared.
        if (playableTasks.isNotEmpty()) {
            val adapter = fragment.mixerHostViewPagerController.adapter
            adapter.differ.submitList(
                playableTasks,
                Runnable { adapter.onListCommitted() }
            )
        }
    }
}
