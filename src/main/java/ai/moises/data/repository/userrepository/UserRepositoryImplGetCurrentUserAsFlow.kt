package ai.moises.data.repository.userrepository

import kotlinx.coroutines.P_2
import kotlinx.coroutines.flow.h_2
import kotlinx.coroutines.withContext

suspend fun UserRepositoryImpl.getCurrentUserAsFlow(): h_2 {
    // Only the call that builds the flow is moved onto P_2.c.
    return withContext(P_2.c) { localDataSource.getCurrentUserAsFlow() }
}
