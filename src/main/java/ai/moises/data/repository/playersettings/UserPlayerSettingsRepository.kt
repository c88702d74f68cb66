/*
 * Provides player settings that merge a global source keyed by user uuid with a local source keyed
 * by task id. Chord and replay come from the local side, and autoplay and play-all come from the
 * global side. getMergePlayerSettingFlow caches one MutableStateFlow per key, refreshes it from
 * storage and combines the pair. savePlayerSettings writes to storage and pushes the value into
 * any cached flow, so collectors see the change.
 */
package ai.moises.data.repository.playersettings

import ai.moises.data.model.PlayerSettings
import ai.moises.data.model.User
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

class UserPlayerSettingsRepository(
    private val localPlayerSettingsDataSource: PlayerSettingsEditor,
    private val globalPlayerSettingsDataSource: GlobalPlayerSettingsDataSourceImpl
) : PlayerSettingsRepository {

    /**
     * Keyed by task id; entries are added here but never removed.
     */
    private val localSettingsFlows = ConcurrentHashMap<String, MutableStateFlow<PlayerSettings>>()
    /**
     * Keyed by user uuid; entries are added but never removed.
     */
    private val globalSettingsFlows = ConcurrentHashMap<String, MutableStateFlow<PlayerSettings>>()

    private fun getDataSource(type: PlayerSettingsType): PlayerSettingsStore {
        return when (type) {
            PlayerSettingsType.LOCAL -> localPlayerSettingsDataSource
            PlayerSettingsType.GLOBAL -> globalPlayerSettingsDataSource
        }
    }

    override fun getMergePlayerSettingFlow(uuid: String, taskId: String): Flow<PlayerSettings> {
        val globalFlow = globalSettingsFlows.getOrPut(uuid) {
            val initialValue = this.getPlayerSettings(uuid, PlayerSettingsType.GLOBAL)
            MutableStateFlow(initialValue)
        }

        // Re-reads storage even for an existing flow, so a cached flow picks up values written
        // elsewhere; a StateFlow skips a value equal to its current one.
        globalFlow.apply {
            val globalSettings = getPlayerSettings(uuid, PlayerSettingsType.GLOBAL)
            tryEmit(globalSettings)
        }

        val localFlow = localSettingsFlows.getOrPut(taskId) {
            val initialValue = this.getPlayerSettings(taskId, PlayerSettingsType.LOCAL)
            MutableStateFlow(initialValue)
        }

        localFlow.apply {
            val localSettings = getPlayerSettings(taskId, PlayerSettingsType.LOCAL)
            tryEmit(localSettings)
        }

        // Both inputs are StateFlows with a value, so this emits at once and again whenever either
        // side changes.
        return combine(globalFlow, localFlow) { globalSettings, localSettings ->
            PlayerSettings(
                isChordEnabled = localSettings.isChordEnabled,
                isReplayEnabled = localSettings.isReplayEnabled,
                isAutoPlayEnabled = globalSettings.isAutoPlayEnabled,
                isPlayAllSongsEnabled = globalSettings.isPlayAllSongsEnabled
            )
        }
    }

    /**
     * With localId null, all four fields come from the global settings; with globalId null, the
     * store's global default is used.
     */
    override fun getMergedPlayerSettings(globalId: String?, localId: String?): PlayerSettings {
        val userSettings =  globalId
            ?.let { getPlayerSettings(it, PlayerSettingsType.GLOBAL) }
        ?: getDataSource(PlayerSettingsType.GLOBAL).getGlobalSettings()

        val selectedSettings = (localId?.let {
            getPlayerSettings(it, PlayerSettingsType.LOCAL)
        } ?: userSettings)

        return PlayerSettings(
            isChordEnabled = selectedSettings.isChordEnabled,
            isReplayEnabled = selectedSettings.isReplayEnabled,
            isAutoPlayEnabled = userSettings.isAutoPlayEnabled,
            isPlayAllSongsEnabled = userSettings.isPlayAllSongsEnabled
        )
    }

    /**
     * Looks up the stored entry for the key. A missing LOCAL entry falls back to the current
     * user's global settings; for example, task "t1" with nothing saved under user "u1" returns
     * u1's settings. The store default is used when nothing is found.
     */
    override fun getPlayerSettings(key: String, playerSettingsType: PlayerSettingsType): PlayerSettings {
        return getDataSource(playerSettingsType).getLocalSettings(key)
            ?: when (playerSettingsType) {
                PlayerSettingsType.LOCAL -> {
                    User.currentUser.value?.uuid?.let {
                        getPlayerSettings(it, PlayerSettingsType.GLOBAL)
                    }
                }
                PlayerSettingsType.GLOBAL -> getDataSource(PlayerSettingsType.GLOBAL).getGlobalSettings()
            }
            ?: getDataSource(PlayerSettingsType.GLOBAL).getGlobalSettings()
    }

    override fun savePlayerSettings(
        key: String,
        playerSettings: PlayerSettings,
        playerSettingsType: PlayerSettingsType
    ) {
        getDataSource(playerSettingsType).saveSettings(key, playerSettings)

        if (playerSettingsType == PlayerSettingsType.LOCAL) {
            // Emits only if a flow for this key was created earlier.
            localSettingsFlows[key]?.tryEmit(playerSettings)
        } else {
            globalSettingsFlows[key]?.tryEmit(playerSettings)
            // A global save wipes every task's local settings; cached local flows keep their last
            // value until getMergePlayerSettingFlow reloads them.
            localPlayerSettingsDataSource.clear()
        }
    }
}

/** The name the app component gives this class. */
typealias PlayerSettingsRepositoryImpl = UserPlayerSettingsRepository
