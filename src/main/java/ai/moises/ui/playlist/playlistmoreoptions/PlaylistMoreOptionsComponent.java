/*
 * Empty component interface, cast from the generated component while the more-options fragment is
 * injected.
 */
package ai.moises.ui.playlist.playlistmoreoptions;

public interface PlaylistMoreOptionsComponent {
}
