package ai.moises.analytics

/**
 * Entry names can change freely; the value strings are what identify each source.
 */
enum class `MixerEvent$ChangeSeparationOpenedEvent$Source`(val value: String) {
    Menu("menu"),

    Button("button"),

    Icon("icon")
}
