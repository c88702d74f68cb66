/*
 * Author name and avatar URL displayed alongside the song instructions.
 */
package ai.moises.ui.songintructions

data class AuthorUiState(
    val name: String,
    val avatarUrl: String
)
