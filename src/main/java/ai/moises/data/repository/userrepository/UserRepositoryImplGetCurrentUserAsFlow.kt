package ai.moises.data.repository.userrepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

suspend fun UserRepositoryImpl.getCurrentUserAsFlow(): Flow<*> {
    // Only the call that builds the flow is moved onto Dispatchers.IO.
    return withContext(Dispatchers.IO) { localDataSource.getCurrentUserAsFlow() }
}
