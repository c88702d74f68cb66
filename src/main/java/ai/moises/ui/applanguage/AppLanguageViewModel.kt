/*
 * Builds the list of selectable app languages and applies the user's choice through
 * AppCompatDelegate's per-app locale setting. The list is rebuilt in setupAppLanguages, which runs
 * once from init and again after every setAppLanguage call. The rebuild reads the currently
 * applied app locales, marks the matching supported code as selected, sorts the rows, and puts a
 * "system" row first. The result is exposed as a read-only StateFlow.
 */
package ai.moises.ui.applanguage

import ai.moises.R
import ai.moises.data.dao.GetAppLanguagesUseCase
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.ViewModel
import video.GetOpenVideoActionInteractor as l0
import androidx.lifecycle.viewModelScope
import androidx.appcompat.app.AppCompatDelegate
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import localization.SupportedLanguages
import model.AppLanguage
import java.util.Locale

class AppLanguageViewModel(
    private val getAppLanguagesUseCase: GetAppLanguagesUseCase,
    private val setAppLanguageUseCase: l0
) : ViewModel() {
    /**
     * Starts with an empty list, so observers see no rows until the first rebuild coroutine has
     * updated the state.
     */
    private val mutableUiState = MutableStateFlow(AppLanguageUiState(emptyList()))
    val uiState: StateFlow<AppLanguageUiState> = mutableUiState.asStateFlow()

    init {
        setupAppLanguages()
    }

    fun setAppLanguage(language: String) {
        viewModelScope.launch {
            // The "system" code clears the per-app locales, so the app follows the device language
            // again.
            if (language == "system") {
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
            } else {
                // Supported codes use underscores, while language tags need hyphens; for example,
                // pt_BR becomes the tag pt-BR.
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language.replace("_", "-")))
            }
            // Rebuilds the list so the selection reflects the locales just applied.
            setupAppLanguages()
        }
    }

    fun setupAppLanguages() {
        viewModelScope.launch {
            // update may re-run this lambda if the state changes concurrently, so the lambda only
            // computes a new state from current inputs.
            mutableUiState.update { uiState ->
                val availableLanguages = SupportedLanguages.codes
                // Locales chosen for the application, empty when none were set
                val availableLanguagesLocale = AppCompatDelegate.getApplicationLocales()

                // Picks the first applied locale that matches a supported code; it is nullable,
                // and when it is null no supported code matches, leaving only the system row
                // selected.
                val defaultLocale =
                    availableLanguagesLocale.getFirstMatch(availableLanguages.toTypedArray())
                // Rebuilds the underscore form so it can be compared with the supported codes; for
                // example, Locale("pt","BR") gives "pt_BR" and Locale("en") gives "en".
                val defaultLocaleCode = defaultLocale?.let {
                    if (it.country.isNotBlank()) {
                        "${it.language}_${it.country}"
                    } else {
                        it.language
                    }
                }

                // Splits each code into language and optional country to build a Locale, whose
                // display name comes from the default locale and has its first character
                // uppercased.
                val languages = availableLanguages.map { language ->
                    val localeComp = language.split("_")
                    val localeLang = localeComp.firstOrNull() ?: ""
                    val localeCountry = localeComp.getOrNull(1) ?: ""
                    AppLanguage(
                        language,
                        Locale(localeLang, localeCountry).displayName.replaceFirstChar { char ->
                            char.uppercase(Locale.ROOT)
                        },
                        language == defaultLocaleCode,
                    )
                }.sortedBy {
                    it.name
                }.sortedByDescending {
                    it.isSelected
                }.toMutableList().apply {
                    // The system row is inserted after sorting, so it always stays at index 0, and
                    // it is selected only when no supported language is.
                    add(
                        0,
                        AppLanguage(
                            "system",
                            getAppLanguagesUseCase.stringProvider
                                .getString(R.string.settings_language_system, emptyArray<Any>())
                                .toString(),
                            none { language ->
                                language.isSelected
                            },
                        )
                    )
                }

                uiState.copy(
                    languages = languages.map {
                        LanguageUiState(it.code, it.name, it.isSelected)
                    }
                )
            }
        }
    }
}
