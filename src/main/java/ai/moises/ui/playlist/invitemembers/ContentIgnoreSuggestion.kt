/*
 * A suggestion callback that ignores its argument and does nothing.
 */
package ai.moises.ui.playlist.invitemembers

internal object ContentIgnoreSuggestion : (RecentContactUiState) -> Unit {
    override fun invoke(suggestion: RecentContactUiState) {
        // empty
    }

}
