/*
 * Passes the chords-limited flag to the chords view and ignores null updates, so the view keeps
 * its last limit state.
 */
package ai.moises.ui.mixer

internal class ChordsLimitedStateAction(
    private val fragment: MixerFragment
) : Function1<Boolean?, Unit> {

    override fun invoke(isLimited: Boolean?) {
        if (isLimited != null) {
            fragment.viewBinding.chordsView.setChordsLimited(isLimited)
        }
    }
}
