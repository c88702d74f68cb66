package ai.moises.analytics

/**
 * Values match the corresponding Feature entries, so both report the same identifier.
 */
enum class `MixerEvent$MediaInteractedEvent$FeatureShortcut`(val value: String) {
    SmartMetronome("smart_metronome"),
    CountIn("count_in"),
    Trim("trim")
}
