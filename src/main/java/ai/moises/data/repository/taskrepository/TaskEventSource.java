/*
 * Interface that adds no members to the task remote service contract.
 */
package ai.moises.data.repository.taskrepository;

import ai.moises.data.service.remote.task.TaskRemoteService;

public interface TaskEventSource extends TaskRemoteService {
}
