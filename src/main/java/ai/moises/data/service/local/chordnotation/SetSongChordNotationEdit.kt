/*
 * Stores one song's notation name under a taskId-based key, which a later global notation edit
 * removes along with every other chord_notation key.
 */
package ai.moises.data.service.local.chordnotation

import ai.moises.data.model.chordnotation.ChordNotationEntity
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

internal fun MutablePreferences.setSongChordNotationEdit(taskId: String, chordNotation: ChordNotationEntity) {
    this[stringPreferencesKey("${taskId}_chord_notation")] = chordNotation.name
}
