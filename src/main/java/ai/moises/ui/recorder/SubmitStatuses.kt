package ai.moises.ui.recorder

/**
 * State of the recording's submission: idle until submit, loading while the file is prepared,
 * then success or [Failure].
 */
sealed class SubmitStatuses {
    object Idle : SubmitStatuses()

    object Loading : SubmitStatuses()

    object Success : SubmitStatuses()
}
