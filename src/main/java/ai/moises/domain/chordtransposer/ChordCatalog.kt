package ai.moises.domain.chordtransposer

/**
 * The twelve chord roots and how each key spells them. Every row lists the roots in the order of
 * [CHORDS] (C first), spelled with sharps or flats as the key is written.
 */
object ChordCatalog {
    private val SHARPS = listOf("C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B")
    private val FLATS = listOf("C", "Db", "D", "Eb", "E", "F", "Gb", "G", "Ab", "A", "Bb", "B")
    private val FLAT_MAJOR_KEYS = setOf("F", "Bb", "Eb", "Ab", "Db", "Gb")
    private val FLAT_MINOR_KEYS = setOf("D", "G", "C", "F", "Bb", "Eb", "Ab", "Db", "Gb")

    /** The roots in chromatic order from C. */
    val CHORDS: List<String> = SHARPS

    /** Each spelling of the circle of major keys; a key moves within its own list. */
    val MAYOR_KEYS: List<List<String>> = listOf(SHARPS, FLATS)

    /** The same for minor keys. */
    val MINOR_KEYS: List<List<String>> = listOf(SHARPS.map { it + "m" }, FLATS.map { it + "m" })

    /** For each major key, the roots as that key spells them. */
    val CHORDS_MAYOR_KEYS: Map<String, List<String>> =
        (SHARPS + FLATS).distinct().associateWith { if (it in FLAT_MAJOR_KEYS) FLATS else SHARPS }

    /** For each minor key, the roots as that key spells them. */
    val CHORDS_MINOR_KEYS: Map<String, List<String>> =
        (SHARPS + FLATS).distinct().associate { (it + "m") to if (it in FLAT_MINOR_KEYS) FLATS else SHARPS }

    /** Every key name, major and minor. */
    val chordSet: Set<String> = CHORDS_MAYOR_KEYS.keys + CHORDS_MINOR_KEYS.keys
}
