/*
 * Empty final class with no fields or methods.
 */
package ai.moises.data.service.local.songsettings;

public final class SongSettingsHolder {
}
