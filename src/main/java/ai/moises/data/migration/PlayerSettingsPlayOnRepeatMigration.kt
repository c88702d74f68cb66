/*
 * Turns off play-all-songs in every stored player setting, first in the global store and then in
 * the local one. It does this only when the install checker reports an update since install for
 * "2.4.0"; otherwise it writes nothing.
 */
package ai.moises.data.migration

import ai.moises.data.repository.playersettings.GlobalPlayerSettingsDataSourceImpl
import ai.moises.data.repository.playersettings.PlayerSettingsEditor
import ai.moises.data.repository.playersettings.PlayerSettingsStore
import ai.moises.utils.InstallTimeChecker

class PlayerSettingsPlayOnRepeatMigration(
    val deviceAppInstallHelper: InstallTimeChecker,
    val playerSettingsLocalDataSource: PlayerSettingsEditor,
    val playerSettingsGlobalDataSource: GlobalPlayerSettingsDataSourceImpl,
) : Migration() {

    override suspend fun doMigration() {
        val hasUpdatedSinceInstall = deviceAppInstallHelper.isUpdatedSinceInstall("2.4.0")
        if (!hasUpdatedSinceInstall) {
            return
        }

        migrateAllPlayOnRepeatSettings(playerSettingsGlobalDataSource)
        migrateAllPlayOnRepeatSettings(playerSettingsLocalDataSource)
    }

    /**
     * Reads the whole map once, then saves each entry under its own key with only
     * isPlayAllSongsEnabled changed to false. An empty map leaves nothing to write, and running
     * the method again gives the same stored result.
     */
    suspend fun migrateAllPlayOnRepeatSettings(globalPlayerSettingsDataSource: PlayerSettingsStore) {
        val allSettings = globalPlayerSettingsDataSource.getAllSettings()

        allSettings.forEach { entry ->
            val playerSettingsId = entry.key
            val currentSettings = entry.value
            globalPlayerSettingsDataSource.saveSettings(
                playerSettingsId,
                currentSettings.copy(
                    isPlayAllSongsEnabled = false
                )
            )
        }
    }
}
