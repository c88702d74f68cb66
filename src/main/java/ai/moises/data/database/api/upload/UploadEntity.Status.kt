package ai.moises.data.database.api.upload

/**
 * Upload state; Success and Failed are the two outcomes.
 */
enum class Status {
    Idle,
    Started,
    Running,
    Success,
    Failed,
}
