/*
 * Zero-argument callback that returns without doing anything when invoked.
 */
package ai.moises.ui.playlist.shareplaylist

internal object SharePlaylistButtonsCopyClickNoOp : Function0<Unit> {
    override fun invoke() {
    }
}
