/*
 * Handles a lock click by calling the fragment's handleChordsClick with false.
 */
package ai.moises.ui.mixer

internal class LockClickAction(private val fragment: MixerFragment) : () -> Unit {
    override fun invoke() {
        fragment.handleChordsClick(false)
    }
}
