/*
 * A second no-argument action that likewise does nothing when invoked.
 */
package ai.moises.ui.chordsgrid

internal object ChordsGridNoOpActionB: Function0<Unit> {
    override fun invoke() {}
}
