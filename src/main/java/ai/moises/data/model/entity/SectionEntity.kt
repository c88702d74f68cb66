/*
 * Models a stored section with start and end bounds, task and operation ids, an ordering index and
 * a selection flag.
 */
package ai.moises.data.model.entity

data class SectionEntity(
    val id: Long,
    val createdAt: Long,
    var updatedAt: Long,
    val label: String,
    val start: Long,
    val end: Long,
    val taskId: String,
    val operationId: String,
    val index: Int,
    val isSelected: Boolean
) {
    /**
     * Subset of section fields without task, operation, index or selection.
     */
    data class SectionData(
        val id: Long,
        val label: String,
        val start: Long,
        val end: Long,
        val updatedAt: Long,
    )

    /**
     * Carries only an id and a label.
     */
    data class UpdateLabel(
        val id: Long,
        val label: String
    )
}
