package ai.moises.data.model

/** Backend flags set per user. */
data class UserFeatureFlags(
    val uploadsTemporarilyUnavailable: Boolean,
    val slowerProcessingTime: Boolean,
    val trialOnMobile: Boolean,
)
