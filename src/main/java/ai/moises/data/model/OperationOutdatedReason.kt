/*
 * Reasons an operation is outdated, each serialized by Gson as its upper-case string.
 */
package ai.moises.data.model

import com.google.gson.annotations.SerializedName

enum class OperationOutdatedReason(
    val value: String,
) {
    @SerializedName("ADAPT")
    Adapt("ADAPT"),

    @SerializedName("UPDATE")
    Update("UPDATE"),

    ;

    companion object {
    }
}
