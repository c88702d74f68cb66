/*
 * Adds a clear operation to the player settings store contract.
 */
package ai.moises.data.repository.playersettings;

public interface PlayerSettingsEditor extends PlayerSettingsStore {
    void clear();
}
