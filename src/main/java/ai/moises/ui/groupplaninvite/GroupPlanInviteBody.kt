/*
 * Holds a title, a list of description strings and a nullable CurrentGroup as one value.
 */
package ai.moises.ui.groupplaninvite

data class GroupPlanInviteBody(
    val title: String,
    val descriptions: List<String>,
    val currentGroup: CurrentGroup?
) {
    /**
     * Prints with the label Body instead of the class name.
     */
    override fun toString(): String =
        "Body(title=$title, descriptions=$descriptions, currentGroup=$currentGroup)"
}
