package ai.moises.domain.lyricsprovider

/** The lyrics state that asks the user to choose the song's language first. */
object LyricsSelectLanguageState : LyricsState()
