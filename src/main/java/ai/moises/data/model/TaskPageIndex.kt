package ai.moises.data.model

/**
 * Represents a pagination index used to navigate through task data.
 *
 * This class is useful when dealing with paginated task data, allowing the user to track the position
 * in a list of tasks using the last task's data and an identifier.
 *
 * @param T The type of data held for the last task in the current page or set of tasks.
 * @property lastTaskData Data of the last task on the current page or set of tasks.
 * @property id An identifier for the paginated set of tasks.
 */
class TaskPageIndex<T>(
    lastTaskData: T,
    val id: String
) {
    /**
     * Stored unchanged from the constructor argument; T may be a nullable type, so this can hold
     * null.
     */
    val lastTaskData: T = lastTaskData
}
