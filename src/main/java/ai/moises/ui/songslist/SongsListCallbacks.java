package ai.moises.ui.songslist;

/**
 * Declares no members.
 */
public interface SongsListCallbacks
{
}
