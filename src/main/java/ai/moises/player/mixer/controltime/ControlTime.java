package ai.moises.player.mixer.controltime;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;

public interface ControlTime {
    MutableStateFlow getCurrentPositionFlow();

    long getCurrentPosition();

    Flow getDurationFlow();

    Flow getSegmentsFlow();

    Flow getTimeFlow();

    void reset();

    /**
     * Adjusts a position onto the grid.
     */
    long snapToGrid(long position);

    void start();

    /**
     * Maps a timeline percentage to a time position.
     */
    long toTimePosition(float percentage);
}
