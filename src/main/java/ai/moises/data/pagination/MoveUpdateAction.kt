package ai.moises.data.pagination

import ai.moises.extension.moveListItem

/**
 * Moves an item from one position to another.
 */
internal class MoveUpdateAction(
    private val from: Int,
    private val to: Int
) : (MutableList<Any>) -> Unit {
    /**
     * from and to are passed through to moveListItem without any check here.
     */
    override fun invoke(list: MutableList<Any>) =
        moveListItem(from, to, list)
}
