/*
 * Pairs each limited feature with a fixed lowercase string value.
 */
package ai.moises.data.service.local.songsettings

enum class LimitedFeatures(val value: String) {
    Metronome("metronome"),
    Chords("chords"),
    ChordsGrid("chords_grid"),
    Sections("sections"),
    Lyrics("lyrics");

    companion object
}
