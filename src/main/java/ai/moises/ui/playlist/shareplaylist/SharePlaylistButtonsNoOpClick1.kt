package ai.moises.ui.playlist.shareplaylist

/**
 * Ignores the click, so the button does nothing when tapped.
 */
internal object SharePlaylistButtonsNoOpClick1 : Function0<Unit> {
    override fun invoke() {
    }
}
