package ai.moises.data.dao;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class MetronomeStatusDAO {

    public final HashMap statuses = new HashMap();

    /**
     * Returns the suspension marker when suspended, otherwise Unit. The block's own result is
     * discarded.
     */
    public final Object updateMetronomeStatus(kotlin.coroutines.c_2 continuation) {
        Object result = kotlinx.coroutines.F_2.o(kotlinx.coroutines.P_2.c, new MetronomeStatusDAO$updateMetronomeStatus$2(this, null, null, null), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.a;
    }
}
