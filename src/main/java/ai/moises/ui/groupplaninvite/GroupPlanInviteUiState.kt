/*
 * Bundles header, footer, an optional body, error text and three flags into one immutable value.
 */
package ai.moises.ui.groupplaninvite

data class GroupPlanInviteUiState(
    val header: GroupPlanInviteHeader,
    val showHeaderDisclaimer: Boolean,
    val footer: GroupPlanInviteFooter,
    val errorMessage: String,
    val body: GroupPlanInviteBody?,
    val shouldDismiss: Boolean,
    val isDeepLinkScreen: Boolean,
)
