package io.customer.sdk.queue

import androidx.lifecycle.l0
import com.squareup.moshi.Types
import io.customer.sdk.SdkConfig
import io.customer.sdk.data.store.FileStorage
import io.customer.sdk.queue.type.QueueTask
import io.customer.sdk.queue.type.QueueTaskMetadata
import io.customer.sdk.queue.type.QueueTaskRunResults
import io.customer.sdk.util.DateUtil
import io.customer.sdk.util.JsonAdapter
import io.customer.sdk.util.Logger
import jsonutil.JsonUtil
import queuemodel.QueueResult
import queuemodel.QueueStatus
import queuemodel.QueueTimingCondition
import app.queue.TaskQueueHelper
import java.util.Date
import java.util.UUID

/**
 * Each task is stored in its own file, and an inventory list of metadata is stored separately.
 * Every public method is synchronized on this instance, so the inventory's load-change-save steps
 * never interleave within one instance.
 */
internal class QueueStorageImpl(
    private val sdkConfig: SdkConfig,
    private val fileStorage: FileStorage,
    private val jsonAdapter: JsonAdapter,
    dateUtil: DateUtil,
    private val logger: Logger,
) {

    /**
     * Add a task to the queue. We make our best attempt at never not saving a task so that we don't lose data.
     */
    @Synchronized
    fun addTask(
        type: String,
        data: String,
        groupStart: QueueTimingCondition?,
        groupEnd: List<QueueTimingCondition>?
    ): QueueResult {
        // The inventory is read before any write, so emptyStatus holds the count from before this
        // call. Every failure path returns that count.
        val queueInventory = loadInventory().toMutableList()

        val emptyStatus = QueueStatus(sdkConfig.sdkVersion, queueInventory.size)

        val task = QueueTask(
            storedId = UUID.randomUUID().toString(),
            type = type,
            data = data,
            runResults = QueueTaskRunResults(totalAttempts = 0)
        )
        val taskJSON: String = jsonAdapter.moshi
            .adapter<QueueTask>(QueueTask::class.java, JsonUtil.NO_ANNOTATIONS, null)
            .toJson(task)

        // We must try to save task to the file system first so that we can exit early if it fails.
        // We always try our best to not lose tasks if it is in our power.
        val fileWriteSuccess = fileStorage.write(TaskQueueHelper(task.storedId, 2), taskJSON)
        // Returning here leaves the inventory untouched, so no inventory entry ever points at a
        // task file that failed to write.
        if (!fileWriteSuccess) {
            logger.debug("error trying to add new queue task to queue. $task")
            return QueueResult(success = false, status = emptyStatus)
        }

        val inventoryItem = QueueTaskMetadata(
            storedId = task.storedId,
            type = task.type,
            groupStart = groupStart?.toString(),
            groupEnd = groupEnd?.map { it.toString() },
            Date()
        )
        queueInventory += inventoryItem

        val saveToInventorySuccess = saveInventory(queueInventory)
        // At this point the task file is already on disk. A failed inventory save leaves that file
        // with no inventory entry.
        if (!saveToInventorySuccess) {
            logger.debug("error trying to add new queue task to inventory. task: $task, inventory item: $inventoryItem")
            return QueueResult(success = false, status = emptyStatus)
        }

        val newStatus = QueueStatus(sdkConfig.sdkVersion, queueInventory.size)

        return QueueResult(success = true, status = newStatus)
    }

    @Synchronized
    fun delete(taskStorageId: String): QueueResult {
        val queueInventory = loadInventory().toMutableList()
        val emptyStatus = QueueStatus(sdkConfig.sdkVersion, queueInventory.size)

        // This removes every entry with this id. If none match, the unchanged list is saved again
        // and the file delete is still attempted.
        queueInventory.removeAll { it.storedId == taskStorageId }

        // The task file is only deleted once the updated inventory has been saved
        val inventorySaved = saveInventory(queueInventory)
        val success = inventorySaved &&
            fileStorage.delete(TaskQueueHelper(taskStorageId, 2))

        // Failure can come from either step. If the save worked but the file delete failed, the
        // entry is already gone from the inventory, so the returned status reports the updated
        // count.
        if (!success) {
            logger.debug("error trying to delete task with storage id: $taskStorageId from queue")
            return QueueResult(
                success = false,
                status = if (inventorySaved) QueueStatus(sdkConfig.sdkVersion, queueInventory.size) else emptyStatus
            )
        }

        return QueueResult(
            success = true,
            status = QueueStatus(sdkConfig.sdkVersion, queueInventory.size)
        )
    }

    @Synchronized
    fun getTask(taskStorageId: String): QueueTask? {
        val queueTaskJSON =
            fileStorage.read(TaskQueueHelper(taskStorageId, 2)) ?: return null
        // A missing file, a list, or any parse error all give null, so callers cannot tell these
        // cases apart.
        return try {
            val json = queueTaskJSON.trim()
            // A JSON array can't be read as a single task
            if (json.isNotEmpty() && json[0] == '[') {
                throw IllegalArgumentException("String is a list. Use `fromJsonList` instead.")
            }
            jsonAdapter.moshi
                .adapter<QueueTask>(QueueTask::class.java, JsonUtil.NO_ANNOTATIONS)
                .fromJson(json) as QueueTask
        } catch (e: Exception) {
            null
        }
    }

    @Synchronized
    fun loadInventory(): List<QueueTaskMetadata> {
        val queueInventoryJSON =
            fileStorage.read(l0(21)) ?: return emptyList()
        // Content that is unreadable, or that is not a list, falls back to an empty inventory. The
        // next saveInventory then replaces it.
        val inventory: List<QueueTaskMetadata>? = try {
            val json = queueInventoryJSON.trim()
            // Only a JSON array can be read as the inventory list
            if (json.isNotEmpty() && json[0] != '[') {
                throw IllegalArgumentException("String is not a list. Use `fromJson` instead.")
            }
            val listType = Types.newParameterizedType(List::class.java, QueueTaskMetadata::class.java)
            jsonAdapter.moshi
                .adapter<List<QueueTaskMetadata>>(listType, JsonUtil.NO_ANNOTATIONS, null)
                .fromJson(json) as List<QueueTaskMetadata>
        } catch (e: Exception) {
            null
        }
        // A JSON null literal also ends up as an empty list here.
        return inventory ?: emptyList()
    }

    @Synchronized
    fun saveInventory(inventory: MutableList<QueueTaskMetadata>): Boolean {
        val listType = Types.newParameterizedType(List::class.java, QueueTaskMetadata::class.java)
        val inJSON = jsonAdapter.moshi
            .adapter<List<QueueTaskMetadata>>(listType, JsonUtil.NO_ANNOTATIONS, null)
            .toJson(inventory)
        // This writes the whole list and replaces whatever was stored before.
        return fileStorage.write(l0(21), inJSON)
    }
}
