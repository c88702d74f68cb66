/*
 * Holds the whole chord grid screen state; gridItems defaults to null, which the collector's map
 * calls keep as null, and every other field defaults to zero, false or an empty string.
 */
package ai.moises.ui.chordsgrid

data class ChordsGridUiState(
    val gridItems: List<GridItemUiState>? = null,
    val currentPosition: Int = 0,
    val capoValue: Int = 0,
    val bottomMargin: Int = 0,
    val isLimited: Boolean = false,
    val isLyricsEnabled: Boolean = false,
    val isBetaLabelVisible: Boolean = false,
    val limitedFeatureMessage: String = "",
    val showLimitedPaywall: Boolean = false,
)
