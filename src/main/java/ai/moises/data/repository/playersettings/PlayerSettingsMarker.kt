/*
 * Declares a read, a merged read, a merged flow and a save of player settings, keyed by id and
 * settings type.
 */
package ai.moises.data.repository.playersettings

import ai.moises.data.model.PlayerSettings
import kotlinx.coroutines.flow.Flow

/**
 * Player settings, global and per song.
 */
interface PlayerSettingsMarker {
    fun getMergePlayerSettingFlow(uuid: String, taskId: String): Flow<PlayerSettings>
    /**
     * Both ids may be null.
     */
    fun getMergedPlayerSettings(globalId: String?, localId: String?): PlayerSettings
    fun getPlayerSettings(key: String, playerSettingsType: PlayerSettingsType): PlayerSettings
    fun savePlayerSettings(key: String, playerSettings: PlayerSettings, playerSettingsType: PlayerSettingsType)
}
