package ai.moises.ui.playlist.createplaylist.strings

/**
 * Holder of hidden strings. Each value equals its own field name, except where another line of the
 * code pins it (named beside the field).
 */
object LAPQbj {
    const val QwWxbXFoVEAO = "QwWxbXFoVEAO"
    const val iSSNOdPHSlLwY = "id" // PlaylistTracksListQuery selects "playlist(id: $playlistId) { id tracks ... }"
    const val jYSGA = "jYSGA"
}
