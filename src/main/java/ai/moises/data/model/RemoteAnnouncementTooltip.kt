/*
 * Carries one announcement tooltip's text and optional tag styling.
 */
package ai.moises.data.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills tagBackgroundColor from the JSON key tagColor, not from its property name.
 */
data class RemoteAnnouncementTooltip(
    val id: String,
    val lang: String,
    val title: String,
    val name: String,
    @SerializedName("tagLabel")
    val tagLabel: String?,
    @SerializedName("tagColor")
    val tagBackgroundColor: String?,
    @SerializedName("tagLabelColor")
    val tagLabelColor: String?,
)
