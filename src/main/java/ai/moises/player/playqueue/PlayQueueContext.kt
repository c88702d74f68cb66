/*
 * Lists three queue contexts, Library, Playlist and Unknown, with no behaviour attached to them
 * here.
 */
package ai.moises.player.playqueue

enum class PlayQueueContext {
    Library,
    Playlist,
    Unknown
}
