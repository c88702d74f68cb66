/*
 * Lists download states and groups them into running and terminal sets for quick checks.
 */
package ai.moises.download

enum class DownloadStatus {
    PENDING,
    FAILED,
    RUNNING,
    PAUSED,
    SUCCESS,
    CANCELED,
    UNDEFINED;

    companion object {
        private val RUNNING_STATES = arrayOf(PENDING, RUNNING)
        private val TERMINAL_STATES = arrayOf(SUCCESS, CANCELED, FAILED)
    }

    /**
     * PAUSED and UNDEFINED are neither running nor terminal.
     */
    val isRunning: Boolean
        get() = RUNNING_STATES.contains(this)

    val isTerminal: Boolean
        get() = TERMINAL_STATES.contains(this)
}
