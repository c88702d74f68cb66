/*
 * Stores a new processing state on the mixer fragment and swaps the track list between real rows
 * and a skeleton placeholder. While a separation is being applied, the toolbar is hidden, the real
 * rows are cleared and a skeleton sized to the expected track count is installed. In any other
 * state, the toolbar is shown and a stored skeleton wrapper's a.adapter is set from its b.
 */
package ai.moises.ui.mixer

import ai.moises.data.ApplyingSeparation
import ai.moises.data.ProcessingState
import ai.moises.extension.createSkeletonConfig
import androidx.core.view.isVisible
import com.faltenreich.skeletonlayout.c_2
import com.faltenreich.skeletonlayout.recyclerview.SkeletonRecyclerView

internal class ApplyUpgradabilityStateAction(
    private val fragment: MixerFragment
) : (ProcessingState) -> Unit {
    override fun invoke(processingState: ProcessingState) {
        // This is stored before branching because the track-count lookup below reads the state
        // back from the fragment and casts it to ApplyingSeparation.
        fragment.dataProvider = processingState

        val viewBinding = fragment.viewBinding
        val isApplyingSeparation = processingState is ApplyingSeparation
        viewBinding.toolbar.isVisible = !isApplyingSeparation
        if (isApplyingSeparation) {
            if (fragment.skeletonAdapter != null) {
                // Any earlier skeleton is dropped so that a repeated ApplyingSeparation state
                // builds a fresh one.
                fragment.skeletonAdapter = null
            }

            fragment.trackControlsAdapter.differ.submitList(listOf(), null)

            val trackRecyclerView = viewBinding.tracksRecyclerView
            // The separation type's track count is used, or the adapter's itemCount() when that is
            // null. For example, a type reporting 4 gives 4 skeleton rows.
            val tracksSize = (fragment.dataProvider as ApplyingSeparation).separationType.getTracksSize()
                ?: fragment.trackControlsAdapter.itemCount()

            val skeletonBuilder = createSkeletonConfig(c_2.i, fragment.requireContext())
            val skeletonAdapter = SkeletonRecyclerView(trackRecyclerView, tracksSize, skeletonBuilder)

            fragment.skeletonAdapter = skeletonAdapter
            trackRecyclerView.adapter = skeletonAdapter.c
        } else {
            fragment.skeletonAdapter?.let { it.a.adapter = it.b }
        }
    }
}
