package ai.moises.domain

import ai.moises.domain.chordtransposer.BasicChordTransposer
import ai.moises.domain.chordtransposer.ExtendedChordTransposer
import org.junit.Assert.assertEquals
import org.junit.Test

/** Chords follow the song's key when pitch or capo shifts it. */
class ChordTransposerTest {
    private val transposer = BasicChordTransposer()

    @Test
    fun chordMovesWithTheKeyAndTakesTheNewKeysSpelling() {
        // A minor chord in C, two semitones up: the key becomes D and A becomes B.
        assertEquals("Bm", transposer.transposeWithOriginalKeyChord(2, "Am", "C"))
        // Two semitones down from A flat the key is G flat, so C becomes B flat, not A sharp.
        assertEquals("Bb", transposer.transposeWithOriginalKeyChord(-2, "C", "Ab"))
        // Without a key the root moves along the sharp circle.
        assertEquals("F", transposer.transposeWithOriginalKeyChord(1, "E", null))
    }

    @Test
    fun aChordsSuffixStaysWhileItsRootMovesWithTheKey() {
        // The suffix of A major seventh holds the root's letter: only the root moves.
        assertEquals("Bmaj7", ExtendedChordTransposer(transposer).transposeChord(2, "Amaj7", "C"))
    }

    @Test
    fun keysMoveWithinTheirOwnSpellingAndWrapAround() {
        assertEquals("D", transposer.transposeKeyChord(2, "C"))
        assertEquals("C", transposer.transposeKeyChord(2, "Bb"))
        assertEquals("B", transposer.transposeKeyChord(-1, "C"))
        assertEquals("Cm", transposer.transposeKeyChord(3, "Am"))
        // A key no list holds is returned unchanged.
        assertEquals("H", transposer.transposeKeyChord(4, "H"))
    }
}
