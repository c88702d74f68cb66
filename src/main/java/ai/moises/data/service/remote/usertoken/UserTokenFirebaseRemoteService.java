package ai.moises.data.service.remote.usertoken;

import ai.moises.data.repository.usertokenrepository.UserTokenMarker;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class UserTokenFirebaseRemoteService {
    public final Object refreshTokenByUUID(UserTokenMarker userTokenMarker, Continuation continuation) {
        // The marker is handed to the block, which runs in context Dispatchers.getIO() while the caller
        // suspends.
        return BuildersKt.withContext(Dispatchers.getIO(), new UserTokenFirebaseRemoteService$refreshTokenByUUID$2(userTokenMarker, null), continuation);
    }
}
