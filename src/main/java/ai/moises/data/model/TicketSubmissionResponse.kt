package ai.moises.data.model

import com.google.gson.annotations.SerializedName

/** The backend's answer to a support ticket. */
data class TicketSubmissionResponse(
    @SerializedName("success") val success: Boolean?,
    @SerializedName("message") val message: String?,
)
