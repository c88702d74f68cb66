/*
 * Transposes full chord symbols, including slash chords. It splits off each part's root,
 * transposes only that root through BasicChordTransposer and reattaches the suffix. Key
 * transposition, and chords that have no song key, are passed straight to BasicChordTransposer.
 */
package ai.moises.domain.chordtransposer

class ExtendedChordTransposer(private val basicChordTransposer: BasicChordTransposer) {

    companion object {
        /**
         * Roots are tried in the order set by ChordLengthComparator, so the first root in this
         * order that prefixes a part decides its suffix.
         */
        private val sortedChordRoots = ChordCatalog.CHORDS.sortedWith(ChordLengthComparator())
    }

    fun transposeChord(
        newKeyDiff: Int,
        originalChord: String,
        songOriginalKeySuggestion: String?
    ): String {
        return songOriginalKeySuggestion
            ?.run {
                // Each slash-separated part is handled on its own. In "Am7/G", if "A" is the first
                // matching root for "Am7", the suffix is "m7" and only "A" is transposed. "G" is
                // then transposed alone.
                originalChord.split("/").joinToString("/") { chord ->
                    // Strip the first matching chord root to get the suffix
                    val suffix = sortedChordRoots.asSequence()
                        .filter { chord.startsWith(it, ignoreCase = true) }
                        .map { chord.substring(it.length) }
                        .filter { it != chord }
                        .firstOrNull()
                        .orEmpty()

                    // If no root prefixes the part, the whole part goes to the basic transposer
                    // with nothing appended.
                    val root = chord.replace(suffix, "")
                    root.transposeChord(newKeyDiff, songOriginalKeySuggestion) + suffix
                }
            } ?: basicChordTransposer.transposeWithOriginalKeyChord(
            newKeyDiff,
            originalChord,
            songOriginalKeySuggestion
        )
    }

    fun transposeKeyChord(newKeyDiff: Int, originalKeyChord: String): String =
        basicChordTransposer.transposeKeyChord(
            newKeyDiff,
            originalKeyChord
        )

    /**
     * Transposes a simple chord (without separators like "/")
     */
    private fun String.transposeChord(newKeyDiff: Int, songOriginalKeySuggestion: String): String {
        return basicChordTransposer.transposeWithOriginalKeyChord(
            newKeyDiff = newKeyDiff,
            originalChord = this,
            songOriginalKeySuggestion = songOriginalKeySuggestion
        )
    }
}
