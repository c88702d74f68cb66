/*
 * Reads and writes the user's instrument skills through GraphQL, using one Apollo client taken
 * from the injected manager. Reads always go to the network, bypassing the normalized cache, and
 * map the returned user into skill models; writes map skills into mutation inputs and raise an
 * exception on reported errors. Both calls switch to the IO dispatcher.
 */
package ai.moises.data.service.remote.instrumentskill

import ai.moises.api.graphql.ApolloManager
import ai.moises.data.datamapper.InstrumentsSkillToUserInstrumentsInputMapper
import ai.moises.graphql.generated.type.UserInstrumentsInput
import ai.moises.data.datamapper.UserInstrumentsMapper
import ai.moises.data.model.InstrumentSkill
import ai.moises.exception.UpdateInstrumentsSkillErrorException
import ai.moises.graphql.generated.UpdateInstrumentsSkillsMutation
import ai.moises.graphql.generated.UserInstrumentsQuery
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InstrumentSkillRemoteServiceImpl(
    apolloManager: ApolloManager
) : InstrumentSkillRemoteService {

    /**
     * Fetched once at construction and shared by both calls.
     */
    private val apolloClient = apolloManager.getClient()

    override suspend fun getInstrumentSkills(): List<InstrumentSkill>? {
        return withContext(Dispatchers.IO) {
            val apolloRequest = apolloClient
                .query(UserInstrumentsQuery())
                .fetchPolicy(FetchPolicy.NetworkOnly)
            val data = apolloRequest.execute().data
            // Yields null, not an empty list, when the response has no data or no user.
            return@withContext data?.user?.let { user ->
                UserInstrumentsMapper.map(null, user) as List<InstrumentSkill>
            }
        }
    }

    /**
     * Completes normally only when the response carries no error list; the response data is never
     * read.
     */
    override suspend fun saveInstrumentSkills(instrumentSkills: List<InstrumentSkill>) {
        withContext(Dispatchers.IO) {
            val updateSkillsMutation = UpdateInstrumentsSkillsMutation(
                InstrumentsSkillToUserInstrumentsInputMapper.map(null, instrumentSkills) as List<UserInstrumentsInput>
            )
            val response = apolloClient.mutation(updateSkillsMutation).execute()

            // Any reported error fails the update with the first error's message
            response.errors?.let {
                throw UpdateInstrumentsSkillErrorException(it.first().message)
            }
        }
    }
}

/** The name the app component gives this class. */
typealias InstrumentSkillGraphqlService = InstrumentSkillRemoteServiceImpl
