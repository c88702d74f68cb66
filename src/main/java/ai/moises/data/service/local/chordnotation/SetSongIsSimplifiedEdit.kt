/*
 * Stores one song's simplified flag under a taskId-based key; setting the global flag later
 * removes it.
 */
package ai.moises.data.service.local.chordnotation

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

internal fun MutablePreferences.setSongIsSimplifiedEdit(taskId: String, isSimplified: Boolean) {
    this[booleanPreferencesKey("${taskId}_is_simplified")] = isSimplified
}
