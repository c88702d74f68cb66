/*
 * Opens the chords menu when it receives true and no matching child fragment is already present.
 */
package ai.moises.ui.mixerhost

import ai.moises.extension.hasMatchingFragmentWithDefault

internal class MixerHostChordsMenuObserver(private val fragment: MixerHostFragment) :
    (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        val menuIsDisplayed =
            fragment.childFragmentManager.hasMatchingFragmentWithDefault()
        // A false value never closes the menu.
        if (value && !menuIsDisplayed) {
            val viewModel = fragment.mixerHostViewModel
            with(viewModel) {
                openChordsMenu()
            }
        }
    }
}
