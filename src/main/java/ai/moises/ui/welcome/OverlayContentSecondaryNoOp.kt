package ai.moises.ui.welcome

/**
 * Second empty callback, kept separate from OverlayContentPrimaryNoOp; calling it does nothing.
 */
object OverlayContentSecondaryNoOp : Function0<Unit> {

    override fun invoke() {
        // no-op
    }
}
