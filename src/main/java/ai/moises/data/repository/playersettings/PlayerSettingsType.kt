/*
 * Chooses whether player settings are stored per user (GLOBAL) or per task (LOCAL).
 */
package ai.moises.data.repository.playersettings

enum class PlayerSettingsType {
    GLOBAL, LOCAL
}
