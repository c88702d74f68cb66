package ai.moises.utils

/**
 * Represents a connectivity state.
 */
enum class ConnectivityState {
    /**
     * The constant order fixes each ordinal, so reordering changes their ordinal values.
     */
    AVAILABLE,
    UNAVAILABLE,
    IDLE,
}
