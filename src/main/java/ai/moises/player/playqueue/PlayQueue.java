package ai.moises.player.playqueue;

import ai.moises.domain.model.PlayableTask;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.V0_2;

/**
 * Queue contract; addToQueue is a suspending call, taking a Continuation.
 */
public interface PlayQueue {

    PlayableTask getCurrent();

    PlayableTask getNext();

    V0_2 getQueueFlow();

    Object addToQueue(PlayableTask playableTask, Continuation continuation);

    void removeFromQueue(PlayableTask playableTask);

    boolean hasPrevious();

    boolean hasNext();
}
