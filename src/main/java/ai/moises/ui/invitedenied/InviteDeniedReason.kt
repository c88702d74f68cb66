/*
 * Reasons an invite is denied; enums are Serializable, so they fit fragment arguments.
 */
package ai.moises.ui.invitedenied

enum class InviteDeniedReason {
    NotFound,
    Full,
    PRIVATE;
}
