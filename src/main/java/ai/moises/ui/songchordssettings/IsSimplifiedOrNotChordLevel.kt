package ai.moises.ui.songchordssettings

/**
 * Determines if the chord level capability is simplified
 * or not based on the provided [isSimplified] and [isChordLevelEnabled] flags.
 */
internal fun isSimplifiedOrNotChordLevel(
    isSimplified: Boolean,
    isChordLevelEnabled: Boolean
): Boolean = isSimplified || !isChordLevelEnabled
