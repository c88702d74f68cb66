package ai.moises.data.service.local.chordnotation

import ai.moises.data.model.chordnotation.ChordNotationEntity
import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setGlobalChordNotationEdit(chordNotation: ChordNotationEntity) {
    // Drops every stored notation, per-song ones included, before setting the global one
    val keys = asMap().keys.filter { it.name.contains("chord_notation") }
    keys.forEach { key -> remove(key) }
    
    // Must come after the removals; a global key matching the filter would otherwise be deleted.
    this[ChordNotationService.chordNotationKey] = chordNotation.name
}
