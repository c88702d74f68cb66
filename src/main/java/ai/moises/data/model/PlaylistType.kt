package ai.moises.data.model

/** The kinds of playlist (setlist) the app shows. */
enum class PlaylistType { Common, Collection, Branded, JamSession, Guest }
