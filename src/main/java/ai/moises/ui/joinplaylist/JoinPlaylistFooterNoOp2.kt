/*
 * A second no-argument callback whose invoke does nothing at all.
 */
package ai.moises.ui.joinplaylist

internal object JoinPlaylistFooterNoOp2 : () -> Unit {
    override fun invoke() {}
}
