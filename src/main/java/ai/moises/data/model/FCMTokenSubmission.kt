package ai.moises.data.model

import serialization.JsonKey

/**
 * appVersion, appBuild and appPlatform are private with fixed defaults, so every submission
 * carries them unless a caller passes others.
 */
data class FCMTokenSubmission(
    @JsonKey("fcmToken")
    val fcmToken: String?,

    @JsonKey("userLocale")
    val userLocale: String? = null,

    @JsonKey("appVersion")
    private val appVersion: String = "2.65.0",

    @JsonKey("appBuild")
    private val appBuild: Int = 905,

    @JsonKey("appPlatform")
    private val appPlatform: String = "android",
)
