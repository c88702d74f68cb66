/*
 * The sources a song added to a playlist can come from.
 */
package ai.moises.tracker.playlisttracker

interface PlaylistTracker {
    enum class AddingSource {
        Upload,
        Library,
    }
}
