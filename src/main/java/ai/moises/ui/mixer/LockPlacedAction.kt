/*
 * Converts a placed lock's start and end to ints for the fragment's chord-width update. A null
 * lock or null part becomes 0, so no lock reports (0, 0).
 */
package ai.moises.ui.mixer

import chordlock.LockPosition

internal class LockPlacedAction(private val fragment: MixerFragment) : (LockPosition?) -> Unit {
    override fun invoke(lockPosition: LockPosition?) {
        val start = lockPosition?.start?.toInt() ?: 0
        val end = lockPosition?.end()?.toInt() ?: 0
        fragment.onChordsWidthChanged(start, end)
    }
}
