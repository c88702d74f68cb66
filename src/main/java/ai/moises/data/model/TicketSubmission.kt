package ai.moises.data.model

import com.google.gson.annotations.SerializedName

/** A support ticket sent from the feedback screen. */
data class TicketSubmission(
    @SerializedName("message") val message: String,
    @SerializedName("plan") val plan: String,
    @SerializedName("name") val name: String,
    @SerializedName("email") val email: String,
    @SerializedName("subject") val subject: String,
)
