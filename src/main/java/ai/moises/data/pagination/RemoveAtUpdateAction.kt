/*
 * Removes the elements at the given indices from the list in one call.
 */
package ai.moises.data.pagination

/**
 * Removes items at specific positions.
 */
internal class RemoveAtUpdateAction(private val positions: IntArray) :
    (MutableList<Any>) -> Unit {
    override fun invoke(list: MutableList<Any>) {
        // Descending order keeps lower indices valid; for [1, 3], index 3 goes first, then 1.
        positions.sortedDescending().forEach { list.removeAt(it) }
    }
}
