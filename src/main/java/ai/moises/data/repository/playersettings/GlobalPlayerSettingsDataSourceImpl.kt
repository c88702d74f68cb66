package ai.moises.data.repository.playersettings

import ai.moises.data.sharedpreferences.PlayerPreference
import ai.moises.ui.MainApplication

/**
 * Global settings use their own preferences file, kept apart from the local ones.
 */
class GlobalPlayerSettingsDataSourceImpl(context: MainApplication) :
    PlayerSettingsStore by PlayerPreference(context, "global_player_shared_preferences")

/** The name the app component gives this class. */
typealias PlayerSettingsGlobalDataSource = GlobalPlayerSettingsDataSourceImpl
