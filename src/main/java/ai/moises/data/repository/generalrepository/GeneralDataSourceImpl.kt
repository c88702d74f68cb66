/*
 * Clears the normalized Apollo caches of both GraphQL clients on the injected dispatcher,
 * discarding their cached query results.
 */
package ai.moises.data.repository.generalrepository

import ai.moises.api.graphql.ApolloManager
import com.apollographql.apollo3.cache.normalized.apolloStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GeneralDataSourceImpl(
    val dispatcher: CoroutineDispatcher,
    val apolloManager: ApolloManager
) {

    suspend fun clear() {
        withContext(dispatcher) {
            apolloManager.getClient().apolloStore.clearAll()
            // The second store is cleared only after the first; if the first call throws, this
            // cache is left untouched.
            apolloManager.getTaskClient().apolloStore.clearAll()
            true
        }
    }
}

/** The name the app component gives this class. */
typealias GeneralRemoteDataSource = GeneralDataSourceImpl
