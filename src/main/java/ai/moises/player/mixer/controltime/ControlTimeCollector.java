/*
 * Routes values from several flows into one shared ControlTimeImpl, with kind choosing the target.
 * Kind 0 takes loop-section states, 1 timeline positions, 2 position numbers, 3 segment lists, and
 * any other kind timer states. Kinds 1 to 4 only forward the value. Kind 0 records the loop
 * position and, when loop sections start or stop existing, swaps the time strategy and relaunches
 * the four setup coroutines that feed the other kinds.
 */
package ai.moises.player.mixer.controltime;

import java.util.Collection;
import java.util.List;

import ai.moises.data.repository.mixerrepository.MixerRepositoryCallbacks;
import ai.moises.player.loopsection.LoopSectionState;
import ai.moises.player.mixer.LoopSection;
import ai.moises.player.mixer.operator.MixerOperator;

import kotlin.Unit;

import kotlinx.coroutines.D;
import kotlinx.coroutines.F_2;
import kotlinx.coroutines.flow.V0_2;

/**
 * The value is cast to the type its kind expects, so pairing a kind with a flow of another element
 * type throws ClassCastException.
 */
public final class ControlTimeCollector implements kotlinx.coroutines.flow.i_2 {
    public final int kind;
    public final ControlTimeImpl controlTime;

    public ControlTimeCollector(ControlTimeImpl controlTimeImpl, int kind) {
        this.kind = kind;
        this.controlTime = controlTimeImpl;
    }

    @Override // kotlinx.coroutines.flow.i_2
    public final Object emit(Object obj, kotlin.coroutines.c_2 frame) {
        switch (this.kind) {
            case 0:
                LoopSectionState loopSectionState = (LoopSectionState) obj;
                ControlTimeImpl controlTimeImpl = this.controlTime;
                LoopSection loopSection = loopSectionState.currentLoopSection;
                // This runs on every emission, even when the setup below is skipped.
                controlTimeImpl.lastPosition = loopSection != null ? loopSection.avoidedTime : 0L;
                boolean z = !((Collection) loopSectionState.loopSections).isEmpty();
                Boolean bool = controlTimeImpl.pendingSetup;
                // Swap the strategy and restart the flows only when sections appear or disappear
                if (bool == null || !bool.equals(Boolean.valueOf(z))) {
                    controlTimeImpl.pendingSetup = Boolean.valueOf(z);
                    MixerOperator mixerOperator = controlTimeImpl.mixerOperator;
                    MixerRepositoryCallbacks mixerRepositoryCallbacks = controlTimeImpl.mixerRepository;
                    controlTimeImpl.strategy = z ? new SectionEnableControlTimeStrategyImpl(mixerRepositoryCallbacks, mixerOperator, controlTimeImpl.loopSectionOperator) : new ControlTimeStrategyImpl(mixerRepositoryCallbacks, mixerOperator);
                    kotlinx.coroutines.internal.e_2 scope = controlTimeImpl.timeStateScope;
                    D.i(scope.a);
                    // The four coroutines are launched in a fixed order (time state, duration,
                    // segments, current time), each reading the strategy just assigned.
                    F_2.f(scope, null, null, new ControlTimeImpl$setupTimeStateFlow$1(controlTimeImpl, null), 3);
                    F_2.f(scope, null, null, new ControlTimeImpl$setupDurationFlow$1(controlTimeImpl, null), 3);
                    F_2.f(scope, null, null, new ControlTimeImpl$setupProgressSegmentsFlow$1(controlTimeImpl, null), 3);
                    F_2.f(scope, null, null, new ControlTimeImpl$setupCurrentTimeFlow$1(controlTimeImpl, null), 3);
                    break;
                }
                break;
            case 1:
                TimelinePosition timelinePosition = (TimelinePosition) obj;
                this.controlTime.progressFlow.l(timelinePosition);
                break;
            case 2:
                V0_2 positionFlow = this.controlTime.positionFlow;
                positionFlow.m(null, new Long(((Number) obj).longValue()));
                break;
            case 3:
                this.controlTime.sectionsFlow.l((List) obj);
                break;
            default:
                this.controlTime.taskFocus.l((TimerState) obj);
                break;
        }
        // Every kind finishes without suspending and returns Unit.
        return Unit.a;
    }
}
