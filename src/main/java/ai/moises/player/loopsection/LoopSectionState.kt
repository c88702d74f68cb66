/*
 * Holds loop sections, a loop duration and the current section, or null.
 */
package ai.moises.player.loopsection

import ai.moises.player.mixer.LoopSection

public data class LoopSectionState(
    val loopSections: List<LoopSection>,
    val loopDuration: Long,
    val currentLoopSection: LoopSection?
)
