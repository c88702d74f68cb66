package ai.moises.data.repository.playersettings

import ai.moises.data.sharedpreferences.PlayerPreference
import ai.moises.ui.MainApplication

/**
 * Exposes the editor interface, which the repository uses to clear every local entry.
 */
class LocalPlayerSettingsDataSourceImpl(context: MainApplication) :
    PlayerSettingsEditor by PlayerPreference(context, "local_player_shared_preferences")

/** The name the app component gives this class. */
typealias PlayerSettingsLocalDataSourceImpl = LocalPlayerSettingsDataSourceImpl
