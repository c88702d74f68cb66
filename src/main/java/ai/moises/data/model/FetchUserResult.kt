package ai.moises.data.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/** The user record the v3 API answers with, kept as its JSON. */
data class FetchUserResult(@SerializedName("user") val user: JsonObject?)
