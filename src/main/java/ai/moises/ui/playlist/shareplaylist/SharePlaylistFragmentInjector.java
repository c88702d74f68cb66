package ai.moises.ui.playlist.shareplaylist;

/**
 * Empty marker type. The base class casts its component to it on first attach.
 */
public interface SharePlaylistFragmentInjector {
}
