package ai.moises.ui.common.leaveconfirmationdialog

/**
 * State of the leave-group confirmation: [isLoading] while the request runs, [hasLeft] once the
 * user left the group.
 */
data class LeaveConfirmationState(
    val isLoading: Boolean,
    val hasLeft: Boolean,
)
