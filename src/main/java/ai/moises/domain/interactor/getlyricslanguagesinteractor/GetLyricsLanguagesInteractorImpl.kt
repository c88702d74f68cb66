package ai.moises.domain.interactor.getlyricslanguagesinteractor

import ai.moises.data.model.LyricsLanguage
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.data.repository.taskrepository.TaskRepositoryImpl
import ai.moises.data.sharedpreferences.LyricsSharedPreferences
import app.support.AppSupport
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The name the component uses for [GetLyricsLanguagesInteractorImpl]. */
typealias GetLyricsLanguagesInteractor = GetLyricsLanguagesInteractorImpl

/**
 * The languages lyrics can be transcribed in, as the language sheets list them. The component also
 * hands in the lyrics preferences and a support object; no caller shows a use for them here.
 */
class GetLyricsLanguagesInteractorImpl(
    private val taskRepository: TaskMarker,
    private val lyricsSharedPreferences: LyricsSharedPreferences,
    private val support: AppSupport,
) {
    /**
     * Emits the server's languages once: only those with lyrics transcription, each with its name,
     * code and flag. A failed request fails the flow, so the callers' catch sees it.
     */
    operator fun invoke(): Flow<List<LyricsLanguage>> = flow {
        val remoteDataSource = (taskRepository as TaskRepositoryImpl).remoteDataSource
        val languages = remoteDataSource.remoteService.getLyricsLanguages()
            .filter { it.availableLyricsTranscription == true }
            .mapNotNull { language ->
                val name = language.name ?: return@mapNotNull null
                val code = language.code ?: return@mapNotNull null
                LyricsLanguage(name, code, language.flag.orEmpty())
            }
        emit(languages)
    }
}
