/*
 * Contract for reading global or per-asset player settings, saving settings under an asset id, and
 * fetching every stored setting as a map keyed by string.
 */
package ai.moises.data.repository.playersettings;

import ai.moises.data.model.PlayerSettings;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface PlayerSettingsStore {
    PlayerSettings getGlobalSettings();

    PlayerSettings getLocalSettings(String assetId);

    void saveSettings(String assetId, PlayerSettings settings);

    /**
     * Suspending call that returns either the finished map or COROUTINE_SUSPENDED, then resumes
     * the continuation with the map later.
     */
    Object getAllSettings(Continuation<? super Map<String, PlayerSettings>> continuation);
}
