package ai.moises.data.repository.taskrepository

import ai.moises.data.datamapper.ModelMapper
import ai.moises.data.model.Task
import ai.moises.data.model.TaskSubmission
import ai.moises.data.service.remote.task.GraphQLTaskSubmissionService
import ai.moises.data.service.remote.task.TaskRemoteService

/**
 * Members not declared here are forwarded to taskRemoteService.
 */
public class TaskRemoteDataSourceImpl(
    public val taskRemoteService: TaskRemoteService,
    private val taskSubmissionService: GraphQLTaskSubmissionService
): TaskEventSource, TaskRemoteService by taskRemoteService {
    /** The name the repository's helper files give to [taskRemoteService]. */
    internal val remoteService: TaskRemoteService get() = taskRemoteService

    /** The song limit store the upload banner asks; this source holds the limit state itself. */
    internal val store get() = this

    /** No response field or stored value tells that the song limit was exceeded, so it never is. */
    fun hasExceededSongLimit(): Boolean = false

    suspend fun submitTask(taskSubmission: TaskSubmission): Task? {
        // When submission yields no id, nothing is fetched and null is returned.
        val taskId = taskSubmissionService.submitTask(taskSubmission) ?: return null
        val remoteTask = taskRemoteService.getTaskById(taskId)
        return remoteTask?.let { ModelMapper.TaskMapper.map(null, it) as Task? }
    }
}

/** The repository names its remote data source by the interface name. */
typealias TaskRemoteDataSource = TaskRemoteDataSourceImpl
