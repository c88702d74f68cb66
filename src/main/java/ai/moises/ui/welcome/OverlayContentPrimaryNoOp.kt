/*
 * Accepts a call and does nothing, so one stateless instance can be shared.
 */
package ai.moises.ui.welcome

object OverlayContentPrimaryNoOp : Function0<Unit> {

    override fun invoke() {
        // no-op
    }
}
