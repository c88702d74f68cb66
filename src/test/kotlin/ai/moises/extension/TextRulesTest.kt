package ai.moises.extension

import ai.moises.data.model.BeatChord
import ai.moises.data.model.ChordType
import org.junit.Assert.assertEquals
import org.junit.Test

/** The text rules that file names (of an export, of stems), chord names and member names go through. */
class TextRulesTest {

    @Test
    fun fileNamesDropWhatAFileSystemRefusesAndStemsTakeTheirUrlsExtension() {
        // Characters a file name may not hold go, and runs of dots or spaces shrink to one.
        assertEquals("ACDC Live. Take 2", sanitizeTitle("AC/DC: Live...  Take 2?"))
        assertEquals(140, sanitizeTitle("x".repeat(200)).length)
        assertEquals(".wav", extractAudioExtension("https://host/v3/download/task/vocals.wav?sig=1"))
        // The extension furthest along the URL names the file, not one in a folder's name.
        assertEquals(".m4a", extractAudioExtension("https://host/song.mp3/stems/vocals.m4a"))
    }

    @Test
    fun chordNamesLoseTheirQualitySuffixAndABlankLevelShowsTheDefaultChord() {
        assertEquals("Cm", parseChord("C:min"))
        assertEquals("F#m7", parseChord("F#:min7"))
        assertEquals("G", parseChord("G major"))
        // "N", no chord, is the font's empty sign.
        assertEquals(";", parseChord("n"))

        val beat = BeatChord(1, 0f, "E", mapOf(ChordType.Default to "A:min", ChordType.PopSimple to " "), beatNumber = 1)
        assertEquals("Am", beat.getChordFor(ChordType.PopSimple))
        assertEquals("Am", beat.getChordFor(ChordType.JazzBasic))
        // With no chord at all the beat goes on showing the previous one.
        assertEquals("E", BeatChord(2, 0.5f, "E", beatNumber = 2).getChordFor(ChordType.Default))
    }

    @Test
    fun chordSymbolsTakeTheChordFontsSigns() {
        assertEquals("B@M7", normalizeNotation("Bbm7"))
        // The m of dim and maj stays a small m.
        assertEquals("Cdim", normalizeNotation("Cdim"))
        assertEquals("Cmaj7", normalizeNotation("Cmaj7"))
        // A flat or sharp after a number is an alteration; after the root it stays.
        assertEquals("C7<9", normalizeNotation("C7♭9"))
        assertEquals("C7(>11)", normalizeNotation("C7(♯11)"))
        assertEquals("C♯", normalizeNotation("C♯"))
        assertEquals("C\\7", normalizeNotation("Cø7"))
        assertEquals("C^", normalizeNotation("CΔ"))
    }

    @Test
    fun memberNamesAreCapitalisedWordByWordButAddressesKeptAsTheyAre() {
        assertEquals("Ana Maria LIMA", StringUtils.formatName("ana maria LIMA"))
        assertEquals("ana.lima@example.com", StringUtils.formatName("ana.lima@example.com"))
    }
}
