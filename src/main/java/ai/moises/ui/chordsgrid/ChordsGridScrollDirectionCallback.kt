/*
 * Scroll direction callback that discards each direction it receives.
 */
package ai.moises.ui.chordsgrid

import ai.moises.extension.ScrollDirection

internal object ChordsGridScrollDirectionCallback: Function1<ScrollDirection, Unit> {
    override fun invoke(p1: ScrollDirection) {}
}
