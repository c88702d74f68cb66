/*
 * Offers three static entry points that each hand a block to kotlinx withContext on the IO
 * dispatcher. They share no state and need no order of calls.
 */
package ai.moises.data.service.remote.user;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Each method runs its block in context Dispatchers.getIO() and suspends the caller until the block finishes.
 */
public final class UserFirebaseRemoteService {
    public static Object getCurrentUserId(Continuation continuation) {
        // Returns whatever withContext returns: the suspension marker while the block is still
        // running, or the block's result once it finishes.
        return BuildersKt.withContext(Dispatchers.getIO(), new UserFirebaseRemoteService$getCurrentUserId$2(null), continuation);
    }

    public static Object getUserFCMToken(Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new UserFirebaseRemoteService$getUserFCMToken$2(null), continuation);
    }

    public static Object sendUserEmailValidation(Continuation continuation) {
        Object o2 = BuildersKt.withContext(Dispatchers.getIO(), new UserFirebaseRemoteService$sendUserEmailValidation$2(null), continuation);
        // The block's result is dropped. The suspension marker is passed through so the caller
        // stays suspended, and any finished result becomes Unit.
        return o2 == CoroutineSingletons.COROUTINE_SUSPENDED ? o2 : Unit.INSTANCE;
    }
}
