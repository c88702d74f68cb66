package ai.moises.data.model

/**
 * Represents the result of a paginated task query.
 *
 * This class holds the tasks found during a query, a flag indicating whether the tasks were retrieved
 * from a cache, and a pagination index for navigating through additional pages of tasks.
 *
 * @param T The type of data held for the pagination index.
 * @param R The type of task data being returned.
 * @property tasks A list of task results. Each task is represented by type [R].
 * @property isFromCache Indicates if the tasks were retrieved from a cache.
 * @property pageIndex The pagination index, which can be used to fetch the next set of tasks.
 */
class TasksPageResult<T, R>(
    val tasks: List<R>,
    val isFromCache: Boolean,
    val pageIndex: TaskPageIndex<T>
)
