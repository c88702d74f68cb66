/*
 * Gson request body that submits a push token with an optional locale; the app version, build and
 * platform fields are filled from defaults when callers omit them, and SerializedName fixes each
 * JSON key.
 */
package ai.moises.data.model

import com.google.gson.annotations.SerializedName

data class FCMTokenSubmission(
    @SerializedName("fcmToken")
    val fcmToken: String?,

    @SerializedName("userLocale")
    val userLocale: String? = null,

    @SerializedName("appVersion")
    private val appVersion: String = "2.65.0",

    @SerializedName("appBuild")
    private val appBuild: Int = 905,

    @SerializedName("appPlatform")
    private val appPlatform: String = "android",
)
