package ai.moises.ui.sectionlabelsuggestion

/**
 * isSelected is true when this option's text contains the trimmed suggestion, ignoring case.
 */
internal data class LabelSuggestionState(
    val id: Int,
    val text: String,
    val type: LabelType,
    val isSelected: Boolean
)
