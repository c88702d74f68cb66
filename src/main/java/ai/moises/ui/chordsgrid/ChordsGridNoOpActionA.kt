/*
 * Action with no arguments whose invocation has no effect.
 */
package ai.moises.ui.chordsgrid

internal object ChordsGridNoOpActionA: Function0<Unit> {
    override fun invoke() {}
}
