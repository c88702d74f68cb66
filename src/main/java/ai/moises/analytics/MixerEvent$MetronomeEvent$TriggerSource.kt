package ai.moises.analytics

/**
 * Reported as the source parameter of the metronome_activity event.
 */
enum class `MixerEvent$MetronomeEvent$TriggerSource`(val value: String) {
    ActionSheet("action_sheet"),
    Shortcut("shortcut"),
}
