/*
 * Stores chord notation preferences in a Preferences DataStore: one global notation and simplified
 * flag under fixed keys, plus per-song values under keys built from the song id and a suffix. A
 * notation is saved as its entity's name string. The update methods write only the arguments that
 * are non-null. When both are given, each value goes through its own edit call, so callers trigger
 * two separate writes.
 */
package ai.moises.data.service.local.chordnotation

import ai.moises.data.model.chordnotation.ChordNotation
import ai.moises.data.model.chordnotation.ChordNotationEntity
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

class ChordNotationDataStore(
  internal val dataStore: DataStore<Preferences>,
) {
  suspend fun setGlobalChordNotation(chordNotation: ChordNotationEntity) {
    // The stored value is the entity's name, so anything that reads it back has to map the name
    // string to an entity again.
    dataStore.edit { preferences -> preferences[chordNotationKey] = chordNotation.name }
  }

  suspend fun setSongChordNotation(
    key: String,
    chordNotation: ChordNotationEntity,
  ) {
    // The key is the song id plus a suffix; for example, song "abc" is stored under
    // "abc_chord_notation", next to the global key.
    dataStore.edit { preferences ->
      preferences[stringPreferencesKey("${key}_chord_notation")] = chordNotation.name
    }
  }

  suspend fun setGlobalIsSimplified(isSimplified: Boolean) {
    dataStore.edit { preferences -> preferences[isSimplifiedKey] = isSimplified }
  }

  suspend fun setSongIsSimplified(
    songId: String,
    isSimplified: Boolean,
  ) {
    // The "_is_simplified" suffix has to match the key ChordNotationSimplifiedCollector builds, or
    // the song value is never found and the global flag is used.
    dataStore.edit { preferences ->
      preferences[booleanPreferencesKey("${songId}_is_simplified")] = isSimplified
    }
  }

  /** The form the chord notation repository calls: the notation, the simplified flag or both. */
  suspend fun updateGlobalChordNotation(notation: ChordNotation? = null, isSimplified: Boolean? = null) {
    // A null notation writes nothing, and so does a toEntity result of null. The existing stored
    // value stays as it was.
    notation?.toEntity()?.let { setGlobalChordNotation(it) }
    isSimplified?.let { setGlobalIsSimplified(it) }
  }

  /** The form the chord notation repository calls for one song: the notation, the simplified flag or both. */
  suspend fun updateSongChordNotation(taskId: String, notation: ChordNotation? = null, isSimplified: Boolean? = null) {
    // The task id is used as the song key for both values, the same way setSongChordNotation and
    // setSongIsSimplified use their key argument.
    notation?.toEntity()?.let { setSongChordNotation(taskId, it) }
    isSimplified?.let { setSongIsSimplified(taskId, it) }
  }

  companion object {
    /**
     * These keys are public because ChordNotationSimplifiedCollector reads the global flag with
     * the same key instance.
     */
    val chordNotationKey = stringPreferencesKey("global_chord_notation")
    val isSimplifiedKey = booleanPreferencesKey("global_is_simplified")
  }
}
