/*
 * Pairs a title and subtitle, each an empty string unless given.
 */
package ai.moises.ui.groupplaninvite

data class GroupPlanInviteHeader(
    val title: String = "",
    val subtitle: String = ""
) {
    override fun toString(): String = "Header(title=$title, subtitle=$subtitle)"
}
