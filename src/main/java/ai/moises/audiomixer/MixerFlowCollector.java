/*
 * Forwards each value it is given to one of two sinks on the FfmpegMixer it holds, chosen by kind.
 * Kind 0 casts the value to MixerState and passes it to mutableState.l. Every other kind turns a
 * Number into a Float and emits it on mutableEvents.
 */
package ai.moises.audiomixer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

public final class MixerFlowCollector implements FlowCollector {
    public final FfmpegMixer host;
    public final int kind;

    public MixerFlowCollector(FfmpegMixer ffmpegMixer, int n) {
        this.kind = n;
        this.host = ffmpegMixer;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                MixerState currentState = (MixerState)value;
                this.host.mutableState.l(currentState);
                return Unit.INSTANCE;
            }
            default: {
                float floatValue = ((Number)value).floatValue();
                Object result = this.host.mutableEvents.emit(new Float(floatValue), continuation);
                // Returning COROUTINE_SUSPENDED lets the caller suspend until mutableEvents.emit
                // resumes it; kind 0 always returns Unit.INSTANCE at once.
                return (result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE);
            }
        }
    }
}
