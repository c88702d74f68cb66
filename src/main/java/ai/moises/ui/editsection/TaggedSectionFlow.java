package ai.moises.ui.editsection;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.V0_2;

/**
 * Flow that collects upstream through a TaskSectionsFilter built with tag. Each call to b wraps
 * its collector in a new filter.
 */
public final class TaggedSectionFlow implements kotlinx.coroutines.flow.h_2 {

    public final V0_2 upstream;
    public final String tag;

    public TaggedSectionFlow(V0_2 upstream, String tag) {
        super();
        this.upstream = upstream;
        this.tag = tag;
    }

    @Override
    public Object b(
            kotlinx.coroutines.flow.i_2 collector,
            kotlin.coroutines.c_2 continuation) {
        Object object2;
        object2 = this.upstream.b(
                new TaskSectionsFilter(
                        collector,
                        this.tag
                ), continuation
        );

        // A suspended marker is passed back unchanged so the caller can resume later. Any other
        // result means collection finished, and Unit is returned.
        if (object2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object2;
        }

        return Unit.a;
    }
}
