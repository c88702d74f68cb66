package ai.moises.ui.sectionlabelsuggestion

/**
 * isSelected is true when this option's text equals the trimmed suggestion, ignoring case.
 */
internal data class LabelSuggestionState(
    val id: Int,
    val text: String,
    val type: LabelType,
    val isSelected: Boolean
)
