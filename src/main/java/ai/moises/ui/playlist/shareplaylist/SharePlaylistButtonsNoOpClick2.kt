package ai.moises.ui.playlist.shareplaylist

/**
 * Ignores the click, so the button does nothing when tapped.
 */
internal object SharePlaylistButtonsNoOpClick2 : Function0<Unit> {
    override fun invoke() {
    }
}
