/*
 * Carries the minute counts and the subscription tier that the time-limit paywall needs for a
 * task.
 */
package ai.moises.domain.interactor.gettimepaywallmetadatainteractor

data class TimePaywallMetadata(
    val currentTimeMinutes: Int,
    val unlockTimeMinutes: Int,
    val requiredTier: TimePaywallTier
) {
    enum class TimePaywallTier {
        Premium,
        Pro
    }
}
