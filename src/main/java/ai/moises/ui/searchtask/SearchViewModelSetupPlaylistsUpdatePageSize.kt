/*
 * Copies the playlist count into pageSize as is, without checking its range.
 */
package ai.moises.ui.searchtask

internal fun SearchViewModel.setPageSize(playlistSize: Int) {
pageSize = playlistSize
}
