/*
 * Marker interface with no methods, so implementing it adds no behavior.
 */
package ai.moises.ui.playlist.playlist;

public interface PlaylistMarker {
}
