/*
 * Flow wrapper that collects its upstream flow through a collector wrapping the downstream one:
 * type 0 uses MappingCollector, any other type uses TransformingCollector. Upstream only ever sees
 * the wrapped collector, never the downstream one directly.
 */
package ai.moises.ui.profile;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ProfileFlowWrapper implements kotlinx.coroutines.flow.h_2 {
    public final int type;
    public final kotlinx.coroutines.flow.h_2 upstream;

    public ProfileFlowWrapper(kotlinx.coroutines.flow.h_2 upstream, int type) {
        this.type = type;
        this.upstream = upstream;
    }

    @Override
    public final Object b(kotlinx.coroutines.flow.i_2 collector, kotlin.coroutines.c_2 continuation) {
        switch (type) {
            case 0:
                {
                    MappingCollector wrapped = new MappingCollector(collector);
                    Object result = upstream.b(wrapped, continuation);
                    // COROUTINE_SUSPENDED is passed back untouched so the caller suspends. Any
                    // other result means collection finished and becomes Unit.a.
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.a : result;
                }
            default:
                {
                    TransformingCollector wrapped = new TransformingCollector(collector);
                    Object result = upstream.b(wrapped, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.a : result;
                }
        }
    }
}
