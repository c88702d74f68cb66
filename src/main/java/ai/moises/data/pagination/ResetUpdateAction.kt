/*
 * Empties the item list; a singleton, since it holds no state.
 */
package ai.moises.data.pagination

/**
 * Clears all items.
 */
internal object ResetUpdateAction : (MutableList<Any>) -> Unit {
    override fun invoke(list: MutableList<Any>) = list.clear()
}
