package ai.moises.ui.applanguage

/**
 * One language row: its code, its display name, and whether it is selected.
 */
data class LanguageUiState(
    val code: String,
    val name: String,
    val isSelected: Boolean,
)
