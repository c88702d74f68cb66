/*
 * Lazily collects, on first use, every key name from both ChordCatalog key tables.
 */
package ai.moises.domain.chordtransposer

object ChordsKeys {
    val supportedKeys: Set<String> by lazy {
        mutableSetOf<String>().apply {
            addAll(ChordCatalog.CHORDS_MAYOR_KEYS.keys)
            addAll(ChordCatalog.CHORDS_MINOR_KEYS.keys)
        }
    }
}
