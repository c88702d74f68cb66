/*
 * Boolean callback that ignores its argument and does nothing.
 */
package ai.moises.ui.chordsgrid

internal object ChordsGridBooleanCallback: Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {}
}
