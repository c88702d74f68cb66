/*
 * Holds the loading page's track count, song name, processed task and error.
 */
package ai.moises.ui.mixer.loading

import ai.moises.domain.model.PlayableTask

data class LoadingPageUiState(
    val tracksCount: Int,
    val songName: String,
    val playableTask: PlayableTask?,
    val error: Throwable?
)
