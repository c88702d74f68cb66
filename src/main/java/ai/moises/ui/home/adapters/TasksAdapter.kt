/*
 * Shows TaskItem rows in a RecyclerView and diffs submitted lists with DIFF_CALLBACK. Hiding does
 * not remove items: removeItemsById records an id in hiddenIds and rebinds matching rows, and
 * onBindViewHolder shrinks any row whose id or playlistTaskId is hidden to zero height. Each
 * visible row's status and cache state map to a private TaskStatusItem, which sets the description
 * text and colour and chooses a status icon or progress bar. Clicks reach taskHandler through
 * TaskViewHolder, and useRemoteId decides whether findItemIndex matches rows by playlistTaskId or
 * by id.
 */
package ai.moises.ui.home.adapters

import ai.moises.R
import ai.moises.data.model.TaskStatus
import ai.moises.extension.indexOfFirstOrNull
import ai.moises.extension.inflateView
import ai.moises.ui.common.effectselector.EffectItemDiffCallback
import ai.moises.ui.songslist.TaskItem
import android.view.PointerIcon
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ListAdapter
import rounding.RoundingUtils

class TasksAdapter : ListAdapter<TaskItem, TaskViewHolder> {
    /**
     * Only onBindViewHolder touches this set, where it removes the position of the row just bound.
     */
    @Volatile
    private var pendingPositions: MutableSet<Int>  = mutableSetOf();
    private val useRemoteId: Boolean;

    /**
     * Receives primary clicks through onCreateViewHolder and secondary clicks from the holder's
     * more button.
     */
    val taskHandler: TaskItemListener

    constructor(
        taskHandler: TaskItemListener,
        useRemoteId: Boolean) : super(DIFF_CALLBACK) { this.taskHandler = taskHandler; this.useRemoteId = useRemoteId }

    /**
     * Holds hidden task ids, which are compared with both id and playlistTaskId of each item.
     * Nothing here clears it, so an id stays hidden across newly submitted lists.
     */
    private val hiddenIds: MutableSet<String> = mutableSetOf()

    fun removeItemsById(taskId: String) {
        hiddenIds.add(taskId)
        currentList.filter { it.id == taskId }.forEach {
            // The index comes from findItemIndex, which compares playlistTaskId instead of id when
            // useRemoteId is set. A null result skips the notify.
            val index = findItemIndex(it)
            if (index != null) {
                // The rebind is what hides the row: onBindViewHolder then sets its height to 0.
                notifyItemChanged(index)
            }
        }
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun getItemId(position: Int): Long {
        val item = currentList[position]
        // Uses playlistTaskId, then id, then the empty string, and widens that String hash to
        // Long, so two different keys can share an id.
        return (item.playlistTaskId ?: item.id ?: "").hashCode().toLong()
    }

    /**
     * Leaves out items hidden by either key. For example, three items with one hidden id give 2.
     */
    fun getVisibleItemCount() = currentList.count { !(hiddenIds.contains(it.id) || hiddenIds.contains(it.playlistTaskId)) }

    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        holder.let { vh ->
            currentList.getOrNull(position)?.let { task ->
                val isHidden = hiddenIds.contains(task.id)
                        || hiddenIds.contains(task.playlistTaskId)

                // Set before the hidden check, so the click handlers see the current item even on
                // collapsed rows.
                vh.taskItem = task

                // Hidden items stay in the list but collapse to zero height
                vh.itemView.apply {
                    val p = layoutParams as ViewGroup.LayoutParams
                    p.height = if (isHidden) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams = p
                }

                // Hidden rows skip the rest of the binding, so their child views keep whatever the
                // last visible binding set.
                if (!isHidden) {
                    val isCacheAvailable = task.isCached
                    val taskStatus = task.status

                    vh.binding.apply {
                        taskName.text = task.name

                        // A SUCCESS task counts as AVAILABLE only when cached and as UNAVAILABLE
                        // otherwise. Any status not listed here also becomes UNAVAILABLE.
                        val taskStatusIcon = when (taskStatus) {
                            TaskStatus.SUCCESS -> when (isCacheAvailable) {
                                true -> TaskStatusItem.AVAILABLE
                                else -> TaskStatusItem.UNAVAILABLE
                            }

                            TaskStatus.QUEUED -> TaskStatusItem.QUEUED
                            TaskStatus.FAILED -> TaskStatusItem.FAILED
                            TaskStatus.IN_PROGRESS -> TaskStatusItem.IN_PROGRESS
                            TaskStatus.DOWNLOADING -> TaskStatusItem.DOWNLOADING
                            else -> TaskStatusItem.UNAVAILABLE
                        }

                        // Reads the holder's item, which is the same task set above.
                        val filesCacheStatus = vh.taskItem?.downloadState

                        taskDescription.text = task.description
                        if (taskStatusIcon == TaskStatusItem.DOWNLOADING) {
                            // A null progress counts as 0. For example, progress 0.5 gives 50 and
                            // the text "description (50%)", while a NaN or infinite product shows
                            // 0.
                            val currentProgress = ((filesCacheStatus?.progress ?: 0f) * 100)
                                .let { value ->
                                    if (!value.isFinite()) 0
                                    else RoundingUtils.roundToInt(value)
                                }

                            taskDescription.text = "${taskDescription.text} ($currentProgress%)"
                        }
                        // Only FAILED rows use the _dd0000 colour, and every other row resets to
                        // text_color, because a recycled view may still carry the failed colour.
                        taskDescription.setTextColor(
                            ResourcesCompat.getColor(
                                vh.itemView.resources,
                                when (taskStatusIcon) {
                                    TaskStatusItem.FAILED -> R.color._dd0000
                                    else -> R.color.text_color
                                }, null
                            ),
                        )
                        // AVAILABLE hides the whole icon container. UNAVAILABLE and FAILED show a
                        // static icon. QUEUED, IN_PROGRESS and DOWNLOADING show the progress bar.
                        when (taskStatusIcon) {
                            TaskStatusItem.AVAILABLE -> {
                                taskStatusIconContainer.setVisibility(View.GONE)
                            }

                            TaskStatusItem.UNAVAILABLE -> {
                                taskStatusIconContainer.setVisibility(View.VISIBLE)
                                taskProgressBar.setVisibility(View.GONE)
                                stateIcon.setVisibility(View.VISIBLE)
                                stateIcon.setImageDrawable(
                                    ResourcesCompat.getDrawable(
                                        vh.itemView.resources,
                                        R.drawable.ic_download_small, null
                                    )
                                )
                            }

                            TaskStatusItem.FAILED -> {
                                taskStatusIconContainer.setVisibility(View.VISIBLE)
                                taskProgressBar.setVisibility(View.GONE)
                                stateIcon.setVisibility(View.VISIBLE)
                                stateIcon.setImageDrawable(
                                    ResourcesCompat.getDrawable(
                                        vh.itemView.resources,
                                        R.drawable.ic_error,
                                        null
                                    )
                                )
                            }

                            else -> {
                                taskStatusIconContainer.setVisibility(View.VISIBLE)
                                taskProgressBar.setVisibility(View.VISIBLE)
                                stateIcon.setVisibility(View.GONE)
                            }
                        }

                        pendingPositions.remove(vh.bindingAdapterPosition)

                        typeIcon.setImageResource(
                            when (task.isRecord) {
                                true -> R.drawable.ic_microphone_record_switcher
                                false -> R.drawable.ic_audio_file_switcher
                            }
                        )

                        // Shows the system hand pointer when a mouse or stylus hovers over the
                        // row.
                        taskContainer.pointerIcon = PointerIcon.getSystemIcon(vh.view.context, PointerIcon.TYPE_HAND)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        val view = parent.inflateView(R.layout.item_task, false)
        // Every holder gets taskHandler's primary click as its row listener and this adapter for
        // secondary clicks.
        return TaskViewHolder(adapter = this, view = view, onClickListener = taskHandler::onTaskPrimaryClick)
    }

    companion object {
        /**
         * A single callback object shared by every TasksAdapter instance.
         */
        val DIFF_CALLBACK = EffectItemDiffCallback<TaskItem>(5)
    }

    /**
     * Returns the index of the first matching item, or null if none matches. Null keys count as
     * equal, so with useRemoteId an item without a playlistTaskId matches the first such item in
     * the list.
     */
    fun findItemIndex(taskItem: TaskItem): Int? {
        return currentList.indexOfFirstOrNull {
            when (useRemoteId) {
                true -> it.playlistTaskId == taskItem.playlistTaskId
                else -> it.id == taskItem.id
            }
        }
    }

    /**
     * Display state derived from TaskStatus and isCached. It drives the description colour, the
     * progress suffix and the choice of icon.
     */
    private enum class TaskStatusItem {
        AVAILABLE,
        UNAVAILABLE,
        QUEUED,
        FAILED,
        IN_PROGRESS,
        DOWNLOADING;
    }
}
