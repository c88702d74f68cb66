/*
 * Fetches and changes the signed-in user's data through the GraphQL client taken from
 * ApolloManager. Each read runs a generated query and passes the response's user field to a
 * mapper. The mapper's result is cast to the model type, so a mapper that returns another type
 * throws ClassCastException. Reads and the terms mutation switch to Dispatchers.IO. The
 * preferences and delete mutations run on the caller's dispatcher and report failure by throwing.
 */
package ai.moises.data.service.remote.user

import ai.moises.api.graphql.ApolloManager
import ai.moises.data.datamapper.DeleteUserArgs
import ai.moises.data.datamapper.ModelMapper
import ai.moises.graphql.generated.type.UserPrefInput
import ai.moises.data.datamapper.UserMapper
import ai.moises.data.datamapper.UserProfileMapper
import ai.moises.data.datamapper.UserSubscriptionStatusMapper
import ai.moises.data.model.DeleteAccountReason
import ai.moises.data.model.UserSubscriptionStatus
import ai.moises.data.model.User
import ai.moises.data.model.userpreferences.UserPreferences
import ai.moises.exception.DeleteUserErrorException
import ai.moises.exception.UpdateUserPreferencesErrorException
import ai.moises.graphql.generated.AcceptTermsMutation
import ai.moises.graphql.generated.DeleteUserMutation
import ai.moises.graphql.generated.UpdateUserPreferencesMutation
import ai.moises.graphql.generated.UserAvailableCreditsQuery
import ai.moises.graphql.generated.UserDetailsQuery
import ai.moises.graphql.generated.UserMonthlyUsageQuery
import ai.moises.graphql.generated.UserProfileQuery
import ai.moises.graphql.generated.UserSubscriptionStatusQuery
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserRemoteServiceImpl(apolloManager: ApolloManager) {

    /**
     * Obtained once at construction; every call below shares this client.
     */
    private val apolloClient = apolloManager.getClient()

    /**
     * Returns null when the response has no user field. Each call runs its own query.
     */
    suspend fun getCurrentUserProfile(): User? = withContext(Dispatchers.IO) {
        apolloClient.query(UserProfileQuery()).execute().data?.user?.let {
            UserProfileMapper.map(null, it) as User
        }
    }

    /** A forced read goes to the server only; otherwise the cache answers only when the server can't be reached. */
    suspend fun getCurrentUser(forceRefresh: Boolean = false): User? = withContext(Dispatchers.IO) {
        // Only the fetch policy differs between the two modes; the user field is mapped the same
        // way either way, and a missing one gives null.
        apolloClient.query(UserDetailsQuery()).fetchPolicy(if (forceRefresh) FetchPolicy.NetworkOnly else FetchPolicy.NetworkFirst)
            .execute().data?.user?.let {
            UserMapper.map(null, it) as User
        }
    }

    /**
     * Sends the preferences converted to the generated input type. Only GraphQL errors in the
     * response cause a throw, carrying each error's message; a response with neither errors nor
     * data returns normally.
     */
    suspend fun updateCurrentUserPreferences(userPreferences: UserPreferences) {
        val response = apolloClient.mutation(
            UpdateUserPreferencesMutation(
                preferences = ModelMapper.UserPrefsMapper.map(null, userPreferences) as UserPrefInput
            )
        ).execute()
        response.errors?.let { errors ->
            throw UpdateUserPreferencesErrorException(errors.map { it.message })
        }
    }

    /**
     * Null when the user field, the subscription field or the credits value is missing.
     */
    suspend fun getUserAvailableCredits(): Int? = withContext(Dispatchers.IO) {
        // Each upload lowers the credits on the server: the cache answers only when it can't be reached.
        apolloClient.query(UserAvailableCreditsQuery()).fetchPolicy(FetchPolicy.NetworkFirst).execute().data?.user?.subscription?.availableCredits
    }

    /**
     * No fetch policy is set, so the client's default applies; null when the response has no user.
     */
    suspend fun getSubscriptionStatus(): UserSubscriptionStatus? = withContext(Dispatchers.IO) {
        apolloClient.query(UserSubscriptionStatusQuery()).execute().data?.user?.let {
            UserSubscriptionStatusMapper.map(null, it) as UserSubscriptionStatus
        }
    }

    suspend fun setAcceptTerms(): Boolean = withContext(Dispatchers.IO) {
        // False when the mutation returns no data.
        apolloClient.mutation(AcceptTermsMutation()).execute().data?.acceptTerms == true
    }

    /**
     * Null when data, user or subscription is missing, as well as when the usage value itself is
     * null.
     */
    suspend fun getMonthlyUsage(): Int? = withContext(Dispatchers.IO) {
        apolloClient.query(UserMonthlyUsageQuery()).execute().data?.user?.subscription?.currentMonthlyUsage
    }

    suspend fun deleteAccount(
        reason:  DeleteAccountReason?
    ) {
        // The optional reason goes through the mapper, which supplies both the reason and
        // description arguments; the cast throws if the mapper returns anything but
        // DeleteUserArgs.
        val deleteUserArgs = ModelMapper.DeleteUserArgsMapper.map(null, reason) as DeleteUserArgs
        val response = apolloClient.mutation(
            DeleteUserMutation(
                reason = deleteUserArgs.reason,
                description = deleteUserArgs.description,
            )
        )
        .execute()
        // Throws unless the server confirms the deletion: a false, null or absent deleteUser value
        // all count as failure.
        if (response.data?.deleteUser != true) {
            throw DeleteUserErrorException()
        }
    }
}
