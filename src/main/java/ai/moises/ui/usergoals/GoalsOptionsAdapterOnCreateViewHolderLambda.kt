/*
 * Passes the clicked position's current-list item and its selected flag to the adapter's click
 * callback.
 */
package ai.moises.ui.usergoals

internal class GoalsOptionsAdapterOnCreateViewHolderLambda(
    private val adapter: GoalsOptionsAdapter
) : (Int, Boolean) -> Unit {
    override fun invoke(i: Int, isSelected: Boolean) {
        adapter.onClickItem.invoke(adapter.differ.currentList[i], isSelected)
    }
}
