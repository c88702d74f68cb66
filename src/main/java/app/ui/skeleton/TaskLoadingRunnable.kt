/*
 * Applies a change to a tasks loading list when run. Mode 0 first calls b() on the skeleton of
 * every skeleton holder found for the adapter's positions, then stores count as the
 * SkeletonAdapter's item count and notifies it. Any other mode stores count as the adapter's mask
 * color instead, which affects only holders created afterwards.
 */
package app.ui.skeleton

import ai.moises.ui.common.NoScrollableRecyclerView
import ai.moises.ui.common.tasksloadinglist.TasksLoadingListView
import com.faltenreich.skeletonlayout.SkeletonLayout

class TaskLoadingRunnable(
    val view: TasksLoadingListView,
    val count: Int,
    val mode: Int
) : Runnable {

    override fun run() {
        // In modes other than 0, count carries a color, not a size.
        when(mode)  {
            // 0 - stop the visible skeletons, then set the item count
            0 -> {
                val channellingLoadingSize = count

                val listView = view
                val adapter = (listView.binding.secondary as NoScrollableRecyclerView).getAdapter()

                if (adapter != null) {
                    for (i in 0 until adapter.getCount()) {
                        // Positions with no holder, or with a holder of another type, are skipped
                        // by the safe cast.
                        val viewHolder = (listView.binding.secondary as NoScrollableRecyclerView).J(i) as? SkeletonViewHolder
                        if (viewHolder != null) {
                            (viewHolder.binding.secondary as SkeletonLayout).b()
                        }
                    }
                }

                val listView2 = view
                val adapter2 = (listView2.binding.secondary as NoScrollableRecyclerView).getAdapter() as? SkeletonAdapter

                // The count is only set when the adapter is a SkeletonAdapter; a missing or
                // different adapter leaves the list as it is.
                if (adapter2 != null) {
                    adapter2.count = channellingLoadingSize
                    adapter2.notifyChanged()
                }
            }

            // 1 - set the mask color
            else -> {
                val channellingLoadingSize = count

                val listView = view
                // Unlike mode 0, the cast below throws if the adapter is missing or is not a
                // SkeletonAdapter.
                val adapter = (listView.binding.secondary as NoScrollableRecyclerView).getAdapter()
                (adapter as SkeletonAdapter).maskColor = channellingLoadingSize
            }
        }
    }
}
