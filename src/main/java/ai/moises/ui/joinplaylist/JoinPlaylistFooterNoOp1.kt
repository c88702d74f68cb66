/*
 * Does nothing when invoked; fills a no-argument callback slot.
 */
package ai.moises.ui.joinplaylist

internal object JoinPlaylistFooterNoOp1 : () -> Unit {
    override fun invoke() {}
}
