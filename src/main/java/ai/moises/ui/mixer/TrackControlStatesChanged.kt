/*
 * Decides whether a new track control state list should replace the cached chords on the view
 * model and be passed to trackControlStates; a null list is ignored.
 */
package ai.moises.ui.mixer

internal class TrackControlStatesChanged(private val viewModel: MixerViewModel) {

    suspend fun invoke(value: List<TrackControlState>?) {
        if (value != null) {
            // With no cached chords this counts as changed; for example, cached locked flags
            // [true, false] against new [true, true] differ.
            val hadChordsChanges = viewModel.chords?.let { chords ->
                val lockedChanged = chords.map { it.isLocked }.differsFrom(value.map { it.isLocked })
                val activatedChanged = chords.map { it.isActivated }.differsFrom(value.map { it.isActivated })
                lockedChanged || activatedChanged
            } ?: true
            // Only the first element's paywall flag is compared, and two empty lists give null ==
            // null, meaning no change.
            val isPaywallChange = viewModel.chords?.firstOrNull()?.isNewPaywallOnMobile != value.firstOrNull()?.isNewPaywallOnMobile

            // A pending chords change forces the update even when nothing differs.
            if (viewModel.hasPendingChordsChange || hadChordsChanges || isPaywallChange ) {
                viewModel.chords = value
                viewModel.trackControlStates.i(value)
            }
        }
    }
}

// Lists of different sizes always count as changed
private fun List<Boolean>.differsFrom(other: List<Boolean>): Boolean =
    size != other.size || zip(other).any { (first, second) -> first != second }
