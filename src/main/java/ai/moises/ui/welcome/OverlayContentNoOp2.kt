package ai.moises.ui.welcome

/**
 * Second empty callback, kept separate from OverlayContentNoOp1; calling it does nothing.
 */
object OverlayContentNoOp2 : Function0<Unit> {

    override fun invoke() {
        // no-op
    }
}
