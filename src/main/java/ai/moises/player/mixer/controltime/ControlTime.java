/*
 * Contract for a timeline clock: flows for position, duration, segments and timer state, start and
 * reset, and conversions from a percentage or position.
 */
package ai.moises.player.mixer.controltime;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;

public interface ControlTime {
    MutableStateFlow<Long> getCurrentPositionFlow();

    long getCurrentPosition();

    Flow<TimelinePosition> getDurationFlow();

    Flow<java.util.List<ProgressSegment>> getSegmentsFlow();

    Flow<TimerState> getTimeFlow();

    void reset();

    long snapToGrid(long position);

    void start();

    long toTimePosition(float percentage);
}
