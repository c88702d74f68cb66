/*
 * A callback that does nothing, for callers that need a () -> Unit.
 */
package ai.moises.player.mixer.engine

internal object PrepareTracksNoOp : () -> Unit {
    override fun invoke() {
        // No operation
    }
}
