package ai.moises.data.service.remote.goal;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Each method is a suspend function seen from Java; it returns its result or COROUTINE_SUSPENDED.
 */
public interface GoalRemoteService {
    Object getGoals(Continuation continuation);

    Object saveGoals(List list, Continuation continuation);
}
