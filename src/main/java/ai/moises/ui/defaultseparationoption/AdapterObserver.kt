/*
 * Once the Boolean arrives, this installs a new SelectTracksAdapter on the fragment's recycler
 * view and then binds the view model's option list and default position to it. The Boolean only
 * sets the adapter's isNewPaywallEnabled flag.
 */
package ai.moises.ui.defaultseparationoption

import ai.moises.ui.common.BottomFadeRecyclerView
import ai.moises.ui.selecttracks.SelectTracksAdapter
import androidx.lifecycle.Observer

class AdapterObserver(
    private val fragment: DefaultSeparationOptionFragment
) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        with(fragment.viewBinding.recyclerView) {
            adapter = SelectTracksAdapter(
                onItemClicked = SeparationOptionClickHandler(fragment),
                isNewPaywallEnabled = value
            )
            itemAnimator = null
        }
        // Both observers look the adapter up when each value is delivered, so they feed whichever
        // SelectTracksAdapter is installed at that moment.
        fragment.viewModel.separationOptions.observe(
            fragment.viewLifecycleOwner,
            Observer {
                (fragment.viewBinding.recyclerView.adapter as SelectTracksAdapter).submitList(it)
            }
        )
        fragment.viewModel.defaultPosition.observe(
            fragment.viewLifecycleOwner,
            Observer {
                (fragment.viewBinding.recyclerView.adapter as SelectTracksAdapter).setSelectedPosition(it)
            }
        )
    }

}
