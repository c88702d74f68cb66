package ai.moises.ui.joinplaylist;

/**
 * State classes for JoinPlaylist screen
 */
public abstract class JoinPlaylistState { }
