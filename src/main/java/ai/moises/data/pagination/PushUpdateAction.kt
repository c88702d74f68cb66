package ai.moises.data.pagination

/**
 * Prepends data while handling duplicates.
 */
internal class PushUpdateAction(
    private val handler: DefaultPaginationHandler,
    private val data: Any,
) : (MutableList<Any>) -> Unit {
    override fun invoke(list: MutableList<Any>) {
        // Duplicates are skipped, not moved, so an existing match keeps its position.
        if (!handler.containsMatchingTask(data, list)) {
            list.add(0, data)
        }
    }
}
