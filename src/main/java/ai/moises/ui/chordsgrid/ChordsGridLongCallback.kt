/*
 * Callback taking a Long that discards the value and does nothing.
 */
package ai.moises.ui.chordsgrid

internal object ChordsGridLongCallback: Function1<Long, Unit> {
    override fun invoke(p1: Long) {}
}
