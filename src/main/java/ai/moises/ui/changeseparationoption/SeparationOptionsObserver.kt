/*
 * When the new-paywall flag changes, builds a fresh track adapter with that flag for the
 * fragment's list. It then starts forwarding the view model's options and selected position to the
 * fragment for the view's lifetime.
 */
package ai.moises.ui.changeseparationoption

import ai.moises.data.model.SeparationOptionItem
import ai.moises.ui.selecttracks.SelectTracksAdapter
import androidx.lifecycle.Observer

class SeparationOptionsObserver(
    private val fragment: ChangeSeparationOptionFragment
) : Observer<Boolean> {

    override fun onChanged(enabled: Boolean) {
        with(fragment.viewBinding) {
            val adapter = SelectTracksAdapter(
                onItemClicked = { fragment.onSeparationOptionClicked(it) },
                isNewPaywallEnabled = enabled
            )
            separationOptionsRv.adapter = adapter
            // With no item animator, selection and list updates redraw without change animations.
            separationOptionsRv.itemAnimator = null

            fragment.viewModel.separationOptions.observe(
                fragment.viewLifecycleOwner,
                FunctionObserverWrapper<List<SeparationOptionItem>?> { fragment.submitSeparationOptions(it) }
            )

            fragment.viewModel.selectedPosition.observe(
                fragment.viewLifecycleOwner,
                FunctionObserverWrapper<Int?> { fragment.onSeparationOptionPositionSelected(it) }
            )
        }
    }
}
