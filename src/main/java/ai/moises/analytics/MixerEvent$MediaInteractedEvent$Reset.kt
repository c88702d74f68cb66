package ai.moises.analytics

/**
 * Every value ends in _reset, so General is reported as general_reset.
 */
enum class `MixerEvent$MediaInteractedEvent$Reset`(val value: String) {
    General("general_reset"),
    Metronome("metronome_reset"),
    Pitch("pitch_reset"),
    CountIn("count_in_reset"),
    Trim("trim_reset"),
    SingleTrack("single_track_reset")
}
