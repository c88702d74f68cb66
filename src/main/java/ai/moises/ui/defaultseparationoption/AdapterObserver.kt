package ai.moises.ui.defaultseparationoption

import ai.moises.ui.common.BottomFadeRecyclerView
import ai.moises.ui.selecttracks.SelectTracksAdapter
import androidx.lifecycle.Observer

class AdapterObserver(
    private val fragment: DefaultSeparationOptionFragment
) : Observer<Boolean> {

    /**
     * The adapter is replaced first, because both observers below cast whatever adapter the list
     * holds at the time.
     */
    override fun onChanged(value: Boolean) {
        withfragment.viewBinding.recyclerView {
            adapter = SelectTracksAdapter(
                itemClickListener = { separationOptionItem, position ->
                    fragment.viewModel.onSeparationOptionSelected(separationOptionItem, position)
                },
                isFreePlan = value
            )
            // Item animations are off, so consumed data and selection changes redraw directly.
            itemAnimator = null
        }
        fragment.viewModel.separationOptions.observe(
            fragment.viewLifecycleOwner,
            Observer {
                (fragment.viewBinding.recyclerView.adapter as SelectTracksAdapter).consumeData(it)
            }
        )
        fragment.viewModel.defaultPosition.observe(
            fragment.viewLifecycleOwner,
            Observer {
                (fragment.viewBinding.recyclerView.adapter as SelectTracksAdapter).selectedSeparation = it
            }
        )
    }

}
