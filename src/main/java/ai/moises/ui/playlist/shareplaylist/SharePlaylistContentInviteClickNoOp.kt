/*
 * Zero-argument callback whose invoke returns at once, doing nothing.
 */
package ai.moises.ui.playlist.shareplaylist

internal object SharePlaylistContentInviteClickNoOp : Function0<Unit> {
    override fun invoke() {
    }
}
