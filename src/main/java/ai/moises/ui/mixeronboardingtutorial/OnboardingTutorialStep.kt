/*
 * Numbers the mixer tutorial's four steps by banner page index. findByValue maps an index back to
 * its step and throws NoSuchElementException when no step matches; plus and minus inherit this
 * past either end.
 */
package ai.moises.ui.mixeronboardingtutorial

enum class OnboardingTutorialStep(val value: Int) {
    Metronome(0),
    Pitch(1),
    MoreOptions(2),
    SongSettings(3);

    operator fun compareTo(other: Int): Int = value.compareTo(other)

    operator fun minus(other: Int): OnboardingTutorialStep = findByValue(value - other)

    operator fun plus(other: Int): OnboardingTutorialStep = findByValue(value + other)

    companion object {
        fun findByValue(value: Int): OnboardingTutorialStep = entries.first { it.value == value }
    }
}
