/*
 * An interface that declares no members, so there is nothing to implement.
 */
package ai.moises.ui.playlist.shareplaylist;

public interface SharePlaylistScreenInjector {
}
