/*
 * Turns a PlayerViewModeState into a "mode: number" label. The number is the state's duration
 * divided by 1000 and passed to roundFloat with 3.
 */
package ai.moises.analytics

import ai.moises.extension.roundFloat
import ai.moises.tracker.playerviewmodetracker.PlayerViewModeState

internal object PlayerViewModeLabel : (PlayerViewModeState) -> CharSequence {
    /**
     * For example, a duration of 12345 gives 12.345 before roundFloat, so the label reads
     * "<playerViewMode>: 12.345".
     */
    override fun invoke(viewMode: PlayerViewModeState) = viewMode.run { "${playerViewMode}: ${roundFloat(3, duration / 1_000f)}" }
}
