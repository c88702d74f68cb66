/*
 * Bundles communication preferences with the demo playlist visibility setting in one value.
 */
package ai.moises.data.model.userpreferences

data class UserPreferences(val communication: CommunicationPreferences, val demoPlaylist: DemoPlaylistPreference)
