package ai.moises.ui.searchtask

/**
 * What the search screen's result area shows.
 */
sealed interface SearchUiState

/**
 * The states that pick the one visible child of the result area.
 */
sealed class DisplaySearchState : SearchUiState {
    data object Initial : DisplaySearchState()
    data object NoResult : DisplaySearchState()
    data object ShowResult : DisplaySearchState()
    data object Error : DisplaySearchState()
}
