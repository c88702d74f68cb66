/*
 * Handles a submission by returning the details' input description at once; it neither invokes the
 * passed function nor suspends.
 */
package ai.moises.submission.handler;

import ai.moises.data.model.TaskSubmissionDetails;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class SubmissionHandler extends BaseTaskSubmissionHandler {
    @Override
    public final Object doHandle(TaskSubmissionDetails taskSubmissionDetails, Function1 function1, Continuation continuation) {
        return taskSubmissionDetails.getInputDescription();
    }
}
