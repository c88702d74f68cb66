/*
 * Feeds flow emissions into PitchControlViewModel's LiveData, with one class serving several flows
 * chosen by kind. Pitch values are applied only during the first load, and the changed flag is
 * inverted into defaultPitchData. Every branch returns Unit.INSTANCE without suspending.
 */
package ai.moises.ui.pitchcontrols;

import ai.moises.data.model.User;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * kind selects the stream: 0 is the pitch value, 1 is the pitch-changed flag (negated into the
 * default-pitch flag), and anything else is a User.
 */
public final class PitchControlsCollector implements FlowCollector {
    public final int kind;
    public final PitchControlViewModel owner;

    public PitchControlsCollector(PitchControlViewModel pitchControlViewModel, int kind) {
        this.kind = kind;
        this.owner = pitchControlViewModel;
    }

    @Override
    public final Object emit(Object object, Continuation continuation) {
        int kind = this.kind;
        PitchControlViewModel pitchControlViewModel = this.owner;
        switch (kind) {
            case 0:
                int intValue = ((Number) object).intValue();
                // Only the first pitch value while firstLoad is set takes effect, and
                // setFirstLoad(false) makes later emissions no-ops. pitchData receives the index
                // of that value in getPitchRange(), not the value itself.
                if (pitchControlViewModel.isFirstLoad()) {
                    pitchControlViewModel.pitchData.setValue(pitchControlViewModel.getPitchRange().indexOf(Integer.valueOf(intValue)));
                    pitchControlViewModel.setFirstLoad(false);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 1:
                object.getClass();
                // An emitted true, meaning the pitch changed, sets defaultPitchData to false.
                pitchControlViewModel.defaultPitchData.setValue(!(Boolean) object);
                return Unit.INSTANCE;
            default:
                User user = (User) object;
                pitchControlViewModel.getClass();
                return Unit.INSTANCE;
        }
    }
}
