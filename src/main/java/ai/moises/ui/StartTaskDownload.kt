package ai.moises.ui

/**
 * Solicita o download da task [taskId]; falhas são ignoradas.
 */
class StartTaskDownload(
    private val viewModel: MainActivityViewModel,
    private val taskId: String,
) {

    /**
     * Any throwable becomes a failed Result, so nothing propagates from here.
     */
    internal suspend operator fun invoke() = runCatching {
        viewModel.downloadPlayableTracksInteractor(taskId, true)
    }

}
