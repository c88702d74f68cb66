package ai.moises.analytics

/**
 * Entry names and values differ: PitchChanged maps to pitch_changer and Lyrics to ai_lyrics.
 */
enum class `MixerEvent$MediaInteractedEvent$Feature`(val value: String) {
    SmartMetronome("smart_metronome"),
    SmartMetronomeSubdivision("smart_metronome_subdivision"),
    SpeedChanger("speed_changer"),
    PitchChanged("pitch_changer"),
    Trim("trim"),
    CountIn("count_in"),
    PlayNext("play_next"),
    PlayPrevious("play_previous"),
    HoldPlayNext("hold_play_next"),
    HoldPlayPrevious("hold_play_previous"),
    Lyrics("ai_lyrics"),
    Sections("sections"),
    Capo("capo")
}
