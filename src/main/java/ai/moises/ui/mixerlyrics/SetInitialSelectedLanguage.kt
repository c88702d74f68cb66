/*
 * Reads the lyrics languages once and writes the first one to transcriptionProgress; any failure
 * goes to errorState.
 */
package ai.moises.ui.mixerlyrics

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.CancellationException

@Suppress("TooGenericExceptionCaught")
internal suspend fun MixerLyricsViewModel.setInitialSelectedLanguage() {
    try {
        // A flow error is reported inside catch, so firstOrNull gets null and the list is empty.
        val languages =
            getLyricsLanguagesInteractor()
                .catch { error -> errorState.setValue(error) }.firstOrNull().orEmpty()
        languages.firstOrNull()?.let { firstLanguage ->
            transcriptionProgress.setValue(firstLanguage)
        }
    } catch (error: Throwable) {
        // Cancellation is rethrown so the coroutine still stops.
        if (error is CancellationException) throw error
        errorState.setValue(error)
    }
}
