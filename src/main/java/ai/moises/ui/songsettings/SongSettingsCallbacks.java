package ai.moises.ui.songsettings;

/**
 * Declares no members.
 */
public interface SongSettingsCallbacks
{
}
