/*
 * Converts a domain chord level into the stored string: the name of the matching entity constant,
 * so persisted values follow the entity enum.
 */
package ai.moises.data.service.local.songsettings

import ai.moises.data.model.ChordLevelEntity
import ai.moises.domain.model.ChordLevel
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal fun MutablePreferences.setChordLevel(key: Preferences.Key<String>, level: ChordLevel) {
    // As an expression, this when must cover every level, so adding a new level stops compilation
    // here.
    this[key] = when(level) {
        ChordLevel.Easy -> ChordLevelEntity.Easy.name
        ChordLevel.Medium ->  ChordLevelEntity.Medium.name
        ChordLevel.Advanced ->  ChordLevelEntity.Advanced.name
    }
}
