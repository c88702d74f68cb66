/*
 * Merges the operations of each task a flow emits into one fixed PlayableTask and passes the
 * updated copy downstream. Each emission starts again from the stored task's operations, not from
 * the last emitted copy. An incoming operation whose runtime class already appears in the list
 * overwrites the slot found by a separate lookup. Otherwise the operation is appended.
 */
package ai.moises.domain.interactor.getplayabletaskflowinteractor;

import ai.moises.data.model.Task;
import ai.moises.data.model.operations.Operation;
import ai.moises.domain.model.PlayableTask;
import ai.moises.extension.ExtensionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

public final class PlayableTaskUpdater implements FlowCollector {
    public final FlowCollector downstream;

    public final GetPlayableTaskFlowInteractorImpl interactor;

    public final PlayableTask playableTask;

    public PlayableTaskUpdater(FlowCollector downstream, GetPlayableTaskFlowInteractorImpl getPlayableTaskFlowInteractorImpl, PlayableTask playableTask) {
        this.downstream = downstream;
        this.interactor = getPlayableTaskFlowInteractorImpl;
        this.playableTask = playableTask;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Task task = (Task) obj;
        GetPlayableTaskFlowInteractorImpl getPlayableTaskFlowInteractorImpl = this.interactor;
        // Dereferences the interactor first, so a null interactor fails here with
        // NullPointerException before any merging.
        getPlayableTaskFlowInteractorImpl.getClass();
        PlayableTask playableTask = this.playableTask;
        // Works on a new list, so replacements and appends change only this copy and not the
        // stored task's operations.
        ArrayList operationsList = new ArrayList((Collection) playableTask.operations);
        // Replace an operation of the same type, or append the operation when there is none.
        outer:
        for (Operation operation : (List<Operation>) task.getOperations()) {
            // An empty list skips the search, so every incoming operation is appended; for
            // example, an empty list and incoming [A, B] give [A, B].
            if (!operationsList.isEmpty()) {
                for (Operation existing : (ArrayList<Operation>) operationsList) {
                    // Compares exact runtime classes, so a subclass does not match its parent
                    // class.
                    if (existing.getClass() == operation.getClass()) {
                        // The slot to overwrite comes from a predicate built from the interactor
                        // and the incoming operation, not from the loop variable.
                        Number numIndexOfFirstOrNull = ExtensionsKt.indexOfFirstOrNull(operationsList, new GetPlayableTaskFlowInteractorImpl$updatePlayableTask$2(getPlayableTaskFlowInteractorImpl, operation));
                        if (numIndexOfFirstOrNull != null) {
                            operationsList.set(numIndexOfFirstOrNull.intValue(), operation);
                        }
                        // After the first class match the operation is never appended, even when
                        // the lookup returned null and nothing was set.
                        continue outer;
                    }
                }
            }
            // Reached only when no existing operation shares the class; for example, list [A] and
            // incoming B of another class give [A, B].
            operationsList.add(operation);
        }
        // Builds a copy of the stored task that carries the merged operations list.
        PlayableTask playableTaskCopy = PlayableTask.copy$default(playableTask, null, false, false, operationsList, false, false, null, 1919);
        Object objEmit = this.downstream.emit(playableTaskCopy, continuation);
        // Returns the downstream suspension marker unchanged so the caller suspends too; otherwise
        // returns Unit.
        return objEmit == CoroutineSingletons.COROUTINE_SUSPENDED ? objEmit : Unit.INSTANCE;
    }
}
