/*
 * Holds the language rows the screen renders, in display order.
 */
package ai.moises.ui.applanguage

data class AppLanguageUiState(
    val languages: List<LanguageUiState>,
)
