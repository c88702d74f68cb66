package ai.moises.analytics

/**
 * Values end in _on, _changed or _altered; LyricsOn keeps the ai_ prefix Feature uses.
 */
enum class `MixerEvent$MediaInteractedEvent$InitialMixerState`(val value: String) {
    StemAltered("stem_altered"),

    MetronomeOn("metronome_on"),

    PitchChanged("pitch_changed"),

    SpeedChanged("speed_changed"),

    CountInOn("count_in_on"),

    TrimChanged("trim_changed"),

    ChordsOn("chords_on"),

    LyricsOn("ai_lyrics_on"),

    SectionsOn("sections_on"),

    CapoOn("capo_on"),
}
