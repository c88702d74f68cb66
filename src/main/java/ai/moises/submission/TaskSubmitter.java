package ai.moises.submission;

import ai.moises.data.model.TaskSubmissionDetails;
import ai.moises.data.repository.taskrepository.TaskState;
import kotlinx.coroutines.flow.Flow;

/**
 * Submits a task (upload, then separation) and reports its states as they come.
 */
public interface TaskSubmitter {
    Flow<TaskState> submit(TaskSubmissionDetails taskSubmissionDetails);
}
