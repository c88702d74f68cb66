/*
 * Wraps an upstream flow and, on collection, wraps the downstream collector in an adapter picked
 * by kind. Kind 0 uses the current timeline position adapter, 1 progress position, 2 progress
 * segments, and any other kind time state. Each case returns Unit when upstream collection
 * finished without suspending and passes COROUTINE_SUSPENDED through when it suspended, as
 * Kotlin's suspend convention requires.
 */
package ai.moises.player.mixer.controltime;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.F0_2;
import kotlinx.coroutines.flow.H0_2;
import kotlinx.coroutines.flow.U0_2;
import kotlinx.coroutines.flow.V0_2;

public final class TransformedFlow implements kotlinx.coroutines.flow.h_2 {
    public final int kind;
    public final U0_2 upstream;

    public TransformedFlow(U0_2 upstream, int kind) {
        this.kind = kind;
        this.upstream = upstream;
    }

    @Override // kotlinx.coroutines.flow.h_2
    public final Object b(kotlinx.coroutines.flow.i_2 collector, kotlin.coroutines.c_2 continuation) {
        switch (this.kind) {
            case 0: {
                Object b = ((H0_2) this.upstream).b(new CurrentTimelinePositionCollector(collector), continuation);
                return b != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.a : b;
            }
            case 1: {
                Object b2 = ((H0_2) this.upstream).b(new ProgressPositionCollector(collector), continuation);
                return b2 != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.a : b2;
            }
            case 2: {
                Object b3 = ((H0_2) this.upstream).b(new ProgressSegmentsCollector(collector), continuation);
                return b3 != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.a : b3;
            }
            default: {
                // Unlike kinds 0 to 2, this case casts upstream to V0_2, so an upstream of another
                // type throws ClassCastException only when collected.
                Object b4 = ((V0_2) (F0_2) this.upstream).b(new TimeStateCollector(collector), continuation);
                return b4 != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.a : b4;
            }
        }
    }
}
