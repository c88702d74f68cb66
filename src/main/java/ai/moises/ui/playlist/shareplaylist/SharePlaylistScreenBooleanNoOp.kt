/*
 * Boolean callback that ignores its value and returns without any effect.
 */
package ai.moises.ui.playlist.shareplaylist

internal object SharePlaylistScreenBooleanNoOp : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
    }
}
