/*
 * Dismisses the locked beats and chords dialog, if one exists, once the song is no longer set.
 * True leaves the dialog alone, and null throws at the non-null assertion.
 */
package ai.moises.ui.mixer

internal class IsSongSetObserverAction(
    private val fragment: MixerFragment
) : Function1<Boolean?, Unit> {

    override fun invoke(isSongSet: Boolean?) {
        if (!isSongSet!!) {
            val dialog = fragment.lockedBeatsChordsDialog
            dialog?.dismiss()
        }
    }
}
