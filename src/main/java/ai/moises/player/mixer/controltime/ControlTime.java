package ai.moises.player.mixer.controltime;

import kotlinx.coroutines.flow.V0_2;

public interface ControlTime {
    V0_2 getCurrentPositionFlow();

    long getCurrentPosition();

    kotlinx.coroutines.flow.h_2 getDurationFlow();

    kotlinx.coroutines.flow.h_2 getSegmentsFlow();

    kotlinx.coroutines.flow.h_2 getTimeFlow();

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
