package ai.moises.data.model

import fb.b_2

/**
 * Each value repeats its constant's annotated name.
 */
enum class OperationOutdatedReason(
    val value: String,
) {
    @b_2("ADAPT")
    Adapt("ADAPT"),

    @b_2("UPDATE")
    Update("UPDATE"),

    ;

    companion object {
    }
}
