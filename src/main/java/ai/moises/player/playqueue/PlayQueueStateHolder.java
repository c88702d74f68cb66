package ai.moises.player.playqueue;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Holds play queue state; isEmpty and clear act on it.
 */
public interface PlayQueueStateHolder {

    StateFlow getState();

    boolean isEmpty();

    void clear();
}
