/*
 * Empty marker type that JoinPlaylistFragmentBase casts its component to.
 */
package ai.moises.ui.joinplaylist;

public interface JoinPlaylistEntryPoint {
}
