package ai.moises.data.repository.playersettings

/** The name the implementation gives to [PlayerSettingsMarker]. */
typealias PlayerSettingsRepository = PlayerSettingsMarker
