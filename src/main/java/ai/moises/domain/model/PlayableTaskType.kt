/*
 * Every type except Common counts as eligible for the full experience.
 */
package ai.moises.domain.model

enum class PlayableTaskType {
    Common,
    Demo,
    JamSession,
    Branded;

    val isFullExperienceEligible: Boolean
        get() = this in arrayOf(Demo, JamSession, Branded)
}
