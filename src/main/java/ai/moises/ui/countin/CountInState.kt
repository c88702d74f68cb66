package ai.moises.ui.countin

/**
 * What the count-in screen shows: how many beats the count-in has and the beat now sounding.
 */
data class CountInState(val size: Int, val currentValue: Int)
