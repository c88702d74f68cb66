// A method of MetronomeStatusDAO that no line calls (the repository's setMetronomeReady caller is
// listed too) and whose block, a compiler-made lambda class, stands nowhere in the tree. Kept aside
// unchanged, so this file stays out of the build (tools/not-compiling.txt).
package ai.moises.data.dao;



    /**
     * Returns the suspension marker when suspended, otherwise Unit. The block's own result is
     * discarded.
     */
    public final Object updateMetronomeStatus(kotlin.coroutines.c_2 continuation) {
        Object result = kotlinx.coroutines.F_2.o(kotlinx.coroutines.P_2.c, new MetronomeStatusDAO$updateMetronomeStatus$2(this, null, null, null), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.a;
    }
