/*
 * Exposes the queued Task list as a StateFlow, along with an emptiness check and clearing.
 */
package ai.moises.player.playqueue;

import ai.moises.data.model.Task;

import java.util.List;

import kotlinx.coroutines.flow.StateFlow;

public interface PlayQueueStateHolder {

    StateFlow<List<Task>> getState();

    boolean isEmpty();

    void clear();
}
