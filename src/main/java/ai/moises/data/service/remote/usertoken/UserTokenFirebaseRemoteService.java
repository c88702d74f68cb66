package ai.moises.data.service.remote.usertoken;

import ai.moises.data.repository.usertokenrepository.UserTokenMarker;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.P_2;

public final class UserTokenFirebaseRemoteService {
    public final Object refreshTokenByUUID(UserTokenMarker userTokenMarker, Continuation continuation) {
        // The marker is handed to the block, which runs in context P_2.c while the caller
        // suspends.
        return BuildersKt.withContext(P_2.c, new UserTokenFirebaseRemoteService$refreshTokenByUUID$2(userTokenMarker, null), continuation);
    }
}
