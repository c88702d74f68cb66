package ai.moises.data.pagination

/**
 * Performs a complete refresh with new data.
 */
internal class RefreshUpdateAction(private val pageResult: PageResult) :
    (MutableList<Any>) -> Unit {
    override fun invoke(list: MutableList<Any>) {
        // Clearing first makes the list mirror the page exactly, duplicates included.
        list.clear()
        list.addAll(pageResult.data)
    }
}
