package ai.moises.player.playqueue;

import kotlinx.coroutines.flow.U0_2;

/**
 * Holds play queue state; isEmpty and clear act on it.
 */
public interface PlayQueueStateHolder {

    U0_2 getState();

    boolean isEmpty();

    void clear();
}
