package ai.moises.analytics

/**
 * Values are hyphenated, unlike the underscore style of the other mixer enums.
 */
enum class `MixerEvent$MediaInteractedEvent$AdaptType`(val value: String) {
    ADAPT_PREMIUM_TO_FREE("premium-to-free"),

    ADAPT_FREE_TO_PREMIUM("free-to-premium"),
}
