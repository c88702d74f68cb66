/*
 * Data for one song row: its id, its display name and the ids of playlists that already hold it.
 */
package ai.moises.ui.playlist.addsongtoplaylist

data class SongItem(val id: String, val name: String, val playlistsIds: List<String>)
