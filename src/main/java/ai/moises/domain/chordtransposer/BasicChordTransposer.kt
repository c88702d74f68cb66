/*
 * Transposes chord names by a step count using the lookup tables in ChordCatalog, and transposes
 * song keys within the key lists of those tables. With a song key, the new root comes from the
 * catalog entry of the transposed key. Without one, the root is shifted within the plain CHORDS
 * list. Any chord or key not found in the tables comes back unchanged.
 */
package ai.moises.domain.chordtransposer

import ai.moises.extension.getCircular
import ai.moises.extension.indexOfFirstOrNull

class BasicChordTransposer {

    fun transposeWithOriginalKeyChord(
        newKeyDiff: Int,
        originalChord: String,
        songOriginalKeySuggestion: String?
    ): String {
        // The catalog is chosen by the key's trailing m, ignoring case: "Am" uses the minor-key
        // table and "C" the major one.
        return songOriginalKeySuggestion?.let {
            val majorKeysCatalog = if (it.endsWith(
                    suffix = "m",
                    ignoreCase = true
                )
            ) ChordCatalog.CHORDS_MINOR_KEYS else ChordCatalog.CHORDS_MAYOR_KEYS
            // Every m is removed, so "Am" is looked up in CHORDS as "A". Only that stripped text
            // is replaced in the original later, so "Am" keeps its m.
            val originalMajorChord = originalChord.replace("m", "")
            val originalChordIndex =
                ChordCatalog.CHORDS.indexOfFirstOrNull {
                    it.equals(
                        originalMajorChord,
                        ignoreCase = true
                    )
                }
            originalChordIndex?.let {
                // Looks up the chord list of the transposed key and reads the new root with
                // getCircular at the chord's CHORDS index plus newKeyDiff. A missing index or a
                // missing catalog entry both fall to the elvis below, which returns the original
                // chord.
                majorKeysCatalog[transposeKeyChord(
                    newKeyDiff,
                    songOriginalKeySuggestion
                )]?.let { chords ->
                    originalChord.replace(
                        originalMajorChord,
                        (chords.getCircular(originalChordIndex + newKeyDiff))
                    )
                }
            } ?: originalChord
        } ?: run {
            val extractedOriginalChord = originalChord.replace("m", "")
            val chordCatalogIndex =
                ChordCatalog.CHORDS.indexOf(extractedOriginalChord.uppercase())
            // indexOf gives -1 when the uppercased root is absent, and that case returns the chord
            // unchanged.
            chordCatalogIndex.takeIf { index -> index > -1 }?.let {
                originalChord.replace(
                    extractedOriginalChord,
                    ChordCatalog.CHORDS.getCircular(chordCatalogIndex + newKeyDiff)
                )
            } ?: originalChord
        }
    }

    fun transposeKeyChord(newKeyDiff: Int, originalKeyChord: String): String {
        val majorKeys = if (originalKeyChord.endsWith(
                suffix = "m",
                ignoreCase = true
            )
        ) ChordCatalog.MINOR_KEYS else ChordCatalog.MAYOR_KEYS
        // Uses the first list that holds the key, ignoring case. If no list does, the key is
        // returned as is.
        val chordsVariation = majorKeys.firstOrNull {
            it.any {
                it.equals(
                    originalKeyChord,
                    ignoreCase = true
                )
            }
        } ?: return originalKeyChord
        val originalKeyChordIndex = chordsVariation.indexOfFirstOrNull {
            it.equals(
                originalKeyChord,
                ignoreCase = true
            )
        }
        // For example, a key at position 1 with newKeyDiff 3 is read through getCircular at
        // position 4 of the same list.
        return originalKeyChordIndex?.let { chordsVariation.getCircular(it + newKeyDiff) }
            ?: originalKeyChord
    }
}
