package ai.moises.data.service.local.chordnotation

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setGlobalIsSimplifiedEdit(isSimplified: Boolean) {
    // Drops every stored flag, per-song ones included, before setting the global one
    val keys = asMap().keys.filter { it.name.contains("is_simplified") }
    keys.forEach { key -> remove(key) }
    
    // Written last so the substring-matching removal loop cannot delete this value.
    this[ChordNotationService.isSimplifiedKey] = isSimplified
}
