package ai.moises.ui.defaultseparationoption

import ai.moises.data.model.SeparationOptionItem
import ai.moises.extension.doWhenResumed
import ai.moises.ui.common.BottomFadeRecyclerView
import ai.moises.ui.selecttracks.SelectTracksAdapter

internal class SelectTracksListObserver(
    private val fragment: DefaultSeparationOptionFragment,
) : (List<SeparationOptionItem>) -> Unit {
    override fun invoke(list: List<SeparationOptionItem>) {
        val recyclerView = fragment.viewBinding.recyclerView
        (recyclerView.adapter as? SelectTracksAdapter)?.apply {
            differ.b(list, Runnable {
                // The scroll to the top waits for the diff to commit and for the fragment to be
                // resumed.
                fragment.doWhenResumed {
                    (fragment.viewBinding.recyclerView).scrollToPosition(0)
                }
            })
            setSelectedPosition(fragment.viewModel.defaultPosition.value)
        }
    }
}
