/*
 * Once the new-paywall flag arrives, sets a fresh adapter built with that flag on the recycler
 * view. It then starts observing the options list and the selected separation type with the view
 * lifecycle, through fragment-bound function observers. Each emission repeats all of this.
 */
package ai.moises.ui.selecttracks

import androidx.lifecycle.Observer

internal class SetupAdapterObserver(
    private val fragment: SelectTracksFragment
) : Observer<Boolean> {
    override fun onChanged(isNewPaywallOnMobile: Boolean) {
        with(receiver = fragment) {
            viewBinding.recyclerView.adapter = SelectTracksAdapter(
                onItemClicked = SelectTracksFragmentSetupAdapter1(fragment = fragment),
                isNewPaywallEnabled = isNewPaywallOnMobile
            )
            // With no item animator, the notifyItemChanged calls in the adapter rebind rows
            // without change animations.
            viewBinding.recyclerView.itemAnimator = null
            // Tied to viewLifecycleOwner, so these observers are removed when the fragment's view
            // is destroyed.
            viewModel.separationOptions.observe(
                viewLifecycleOwner,
                FunctionObserver(SelectTracksFragmentSetupAdapter2(fragment = fragment))
            )
            viewModel.selectedSeparationType
                .observe(
                    viewLifecycleOwner,
                    FunctionObserver(SelectTracksFragmentSetupSelectedTaskSeparationTypeObserver1(fragment = fragment))
                )
        }
    }

}
