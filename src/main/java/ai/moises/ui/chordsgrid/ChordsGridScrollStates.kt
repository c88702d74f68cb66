package ai.moises.ui.chordsgrid

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Started on each user scroll by ScrollDirectionCollector (which cancels the previous one): reports
 * that the user stopped scrolling 4 s after the last user scroll, the delay handleScrollStates uses.
 */
internal class ChordsGridScrollStates(
    private val onUserScrolling: (Boolean) -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(4000L)
        onUserScrolling(false)
    }
}
