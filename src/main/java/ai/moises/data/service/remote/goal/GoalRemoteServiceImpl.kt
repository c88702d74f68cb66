/*
 * Saves and loads the user's goals over GraphQL. Saving maps the goals to strings for an
 * UpdateGoalsMutation and throws UpdateGoalsErrorException when the response carries errors.
 * Loading runs a network-only UserGoalsQuery on the IO dispatcher and turns the returned strings
 * back into Goal values through a Gson round trip.
 */
package ai.moises.data.service.remote.goal

import ai.moises.api.graphql.ApolloManager
import ai.moises.data.datamapper.ModelMapper
import ai.moises.data.datamapper.UserGoalsGoalListTypeToken
import ai.moises.data.datamapper.UserGoalsMapper
import ai.moises.data.model.Goal
import ai.moises.exception.UpdateGoalsErrorException
import ai.moises.graphql.generated.UpdateGoalsMutation
import ai.moises.graphql.generated.UserGoalsQuery
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GoalRemoteServiceImpl(apolloManager: ApolloManager) : GoalRemoteService {
    private val apolloClient = apolloManager.getClient()

    override suspend fun saveGoals(goals: List<Goal>) {

        // The mapper's result is cast to List<String>, the shape the mutation takes.
        val request = UpdateGoalsMutation(goals = ModelMapper.GoalsMapper.map(goals) as List<String>)

        // Only errors reported in the response throw here, and the exception takes the first
        // error's message. A response whose errors field is null returns normally.
        apolloClient.mutation(request)
            .execute().errors?.let { errors ->
                throw UpdateGoalsErrorException(
                    message = errors.first().message
                )
            }
    }

    /**
     * Returns null when the response has no data or user, or when the mapper yields null. It
     * returns an empty list when no string matches a Goal.
     */
    override suspend fun getGoals(): List<Goal>? =
        withContext(Dispatchers.IO) {
            val query = UserGoalsQuery()

            val result = apolloClient.query(query).apply {
                // Network-only, so cached goals never stand in for the server's copy.
                fetchPolicy(FetchPolicy.NetworkOnly)
            }.execute()

            result.data?.user?.let { user ->
                // Each goal string is read back as the Goal whose @SerializedName it is; unknown ones drop.
                (UserGoalsMapper.map(user) as List<String>?)?.let { names ->
                    Gson().fromJson<List<Goal?>>(Gson().toJson(names), UserGoalsGoalListTypeToken().type)
                        ?.filterNotNull()
                }
            }
        }
}

/** The name the app component gives this class. */
internal typealias GoalGraphqlService = GoalRemoteServiceImpl
