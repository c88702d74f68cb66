/*
 * Draws the beta label footer of the chords grid, always tagging its modifier with
 * "grid_beta_footer" and passing isBetaLabelVisible to ChordsGridComposables.BetaLabel.
 */
package ai.moises.ui.chordsgrid

class ChordsGridBetaFooter(
    private val isBetaLabelVisible: Boolean
) : (androidx.compose.foundation.lazy.c_2, androidx.compose.runtime.j_2, Int) -> Unit {
    override fun invoke(
        itemScope: androidx.compose.foundation.lazy.c_2,
        composer: androidx.compose.runtime.j_2,
        changed: Int
    ) {
        // With changed = 0, (0 and 81) is 0, not 16, so the label is drawn without consulting A();
        // O() runs only when the masked bits equal 16 and A() returns true.
        if (((changed and 81) != 16) || !(composer as androidx.compose.runtime.n_2).A()) {
            ChordsGridComposables.BetaLabel(
                6, 0, composer,
                androidx.compose.ui.platform.i0.q(androidx.compose.ui.n_2.a, "grid_beta_footer"),
                isBetaLabelVisible
            )
        } else {
            (composer as androidx.compose.runtime.n_2).O()
        }
    }
}
