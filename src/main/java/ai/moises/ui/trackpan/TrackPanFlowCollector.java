/*
 * Collector that forwards each emitted value to TrackPanViewModel: kind 0 treats it as a Boolean
 * for mutableTrackEvents, any other kind treats it as an l for mutableTrackState, and it returns
 * Unit without suspending.
 */
package ai.moises.ui.trackpan;

import B0.l;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class TrackPanFlowCollector implements FlowCollector {

    public final TrackPanViewModel viewModel;

    public TrackPanFlowCollector(TrackPanViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (kind) {
            case 0:
                Boolean flag = (Boolean) value;
                // getClass() throws NullPointerException on a null value before it reaches i.
                flag.getClass();
                viewModel.mutableTrackEvents.i(flag);
                break;

            default:
                // A value of another type fails this cast with ClassCastException.
                l trackState = (l) value;
                viewModel.mutableTrackState.i(trackState);
                break;
        }
        return Unit.INSTANCE;
    }

    public final int kind;
}
