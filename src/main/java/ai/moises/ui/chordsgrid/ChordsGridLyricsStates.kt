package ai.moises.ui.chordsgrid

/** Lyrics of a grid item while they load: the grid shows a placeholder line in their place. */
object LyricsLoadingUiState : ChordsGridState()

/** Lyrics of a grid item when the lyrics state is neither loaded, loading nor failed: none shown. */
object LyricsNoneState : ChordsGridState()

/** The name the lyrics listener uses for the text state of a grid item. */
typealias LyricsTextState = Available
