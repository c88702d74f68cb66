/*
 * Boolean callback whose invoke discards its argument and has no effect.
 */
package ai.moises.ui.playlist.shareplaylist

internal object SharePlaylistContentEnableShareNoOp : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
    }
}
