/*
 * Click handler that dismisses the given SharePlaylistFragment when invoked.
 */
package ai.moises.ui.playlist.shareplaylist

internal class SharePlaylistCloseActionLambda(
        private val fragment: SharePlaylistFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.dismiss()
    }
}
