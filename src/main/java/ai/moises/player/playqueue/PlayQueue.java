/*
 * Contract for a queue of PlayableTask items with current and next entries, previous and next
 * checks, and a MutableStateFlow of its contents.
 */
package ai.moises.player.playqueue;

import ai.moises.domain.model.PlayableTask;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;

public interface PlayQueue {

    PlayableTask getCurrent();

    PlayableTask getNext();

    MutableStateFlow getQueueFlow();

    /**
     * A suspending call as seen from Java: callers pass a Continuation and may get
     * COROUTINE_SUSPENDED back.
     */
    Object addToQueue(PlayableTask playableTask, Continuation continuation);

    void removeFromQueue(PlayableTask playableTask);

    boolean hasPrevious();

    boolean hasNext();
}
