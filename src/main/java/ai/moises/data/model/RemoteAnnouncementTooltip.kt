package ai.moises.data.model

import fb.JsonFieldName

/**
 * The JSON key "tagColor" fills tagBackgroundColor, so renaming the property keeps the key. All
 * tag fields are nullable.
 */
data class RemoteAnnouncementTooltip(
    val id: String,
    val lang: String,
    val title: String,
    val name: String,
    @JsonFieldName("tagLabel")
    val tagLabel: String?,
    @JsonFieldName("tagColor")
    val tagBackgroundColor: String?,
    @JsonFieldName("tagLabelColor")
    val tagLabelColor: String?,
)
