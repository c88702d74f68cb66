package ai.moises.ui.common.languagesheet

import ai.moises.data.model.LyricsLanguage
import ai.moises.domain.interactor.getlyricslanguagesinteractor.GetLyricsLanguagesInteractorImpl
import ai.moises.extension.firstNonNull
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class LanguageViewModel(
    ioDispatcher: CoroutineDispatcher,
    private val getLyricsLanguagesInteractor: GetLyricsLanguagesInteractorImpl
) : ViewModel() {

    private val mutableLanguages = MutableLiveData<List<LyricsLanguage>>()
    private val mutableErrors = MutableLiveData<Throwable>()

    /**
     * Stays null until set or the load succeeds, which then defaults it to the first language in the list.
     */
    var selectedLanguage: LyricsLanguage? = null
    var allLanguages = listOf<LyricsLanguage>()

    val languages: MutableLiveData<List<LyricsLanguage>> = mutableLanguages
    val errors: MutableLiveData<Throwable> = mutableErrors

    init {
        // Runs on the IO dispatcher, so results go out through postValue rather than setValue.
        viewModelScope.launch(ioDispatcher) {
            // Any failure here is swallowed, such as first() throwing on an empty list, and then
            // languages is never posted.
            runCatching {
                // Start Get Lyrics Languages Flow
                val lyricsLanguages = getLyricsLanguagesInteractor()
                    // Catch errors and publish them
                    .catch { error ->
                        mutableErrors.postValue(error)
                    }
                    // Grab the first non null result
                    .firstNonNull()

                // Assign Default Language
                selectedLanguage = lyricsLanguages.first().let { selectedLanguage ?: it }
                // Assign List to Cache
                allLanguages = lyricsLanguages
                // Assign MutableLiveData for Languages
                mutableLanguages.postValue(lyricsLanguages)
            }
        }
    }
}
