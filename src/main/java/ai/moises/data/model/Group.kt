package ai.moises.data.model

/**
 * A group plan the user belongs to or was invited to.
 */
data class Group(
    val id: String,
    val plan: Plan,
    val isOwner: Boolean,
    val ownerName: String?,
    val invitationPending: Boolean = false,
    /** Set on a group read from an invite, which the user can join at once. */
    val isReadyToBeJoined: Boolean = false,
    /** The backend sends no default group: no group is one (account info takes the first). */
    val isDefault: Boolean = false,
) {
    enum class Plan(val value: String) {
        Premium("premium"), Pro("pro");

        companion object {
            fun fromValue(value: String?): Plan? = entries.firstOrNull { it.value.equals(value, true) }
        }
    }
}
