package ai.moises.data.service.remote.user

import ai.moises.api.graphql.ApolloManager
import ai.moises.data.datamapper.ModelMapper
import ai.moises.data.model.AcceptTerms
import ai.moises.data.model.CurrentMonthlyUsage
import ai.moises.data.model.DeleteAccountReason
import ai.moises.data.model.SubscriptionStatusData
import ai.moises.data.model.User
import ai.moises.data.model.UserInformation
import ai.moises.data.model.userpreferences.UserPreferences
import ai.moises.exception.DeleteUserErrorException
import ai.moises.exception.UpdateUserPreferencesErrorException
import ai.moises.graphql.generated.AcceptTermsMutation
import ai.moises.graphql.generated.DeleteUserMutation
import ai.moises.graphql.generated.MeQuery
import ai.moises.graphql.generated.SubscriptionStatusQuery
import ai.moises.graphql.generated.UpdateUserPreferencesMutation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserRemoteServiceImpl(apolloManager: ApolloManager) {

    private val apolloClient = apolloManager.getClient()

    /**
     * Returns null when the response has no me field. MeQuery also backs getCurrentUser,
     * getUserAvailableCredits and getMonthlyUsage, and each call runs it on its own.
     */
    suspend fun getCurrentUserProfile(): UserInformation? = withContext(Dispatchers.IO) {
        apolloClient.query(MeQuery()).execute().data?.me?.let {
            ModelMapper.MeProfileDataMapper.map(it)
        }
    }

    suspend fun getCurrentUser(): User? = withContext(Dispatchers.IO) {
        apolloClient.query(MeQuery()).execute().data?.me?.let {
            ModelMapper.MeDataMapper.map(it)
        }
    }

    suspend fun updateCurrentUserPreferences(userPreferences: UserPreferences) {
        val response = apolloClient.mutation(
            UpdateUserPreferencesMutation(
                prefs = ModelMapper.UserPrefsMapper.map(null, userPreferences)
            )
        ).execute()
        // GraphQL errors arrive inside the response rather than as exceptions, so any non-null
        // error list, even an empty one, aborts with its messages.
        response.errors?.let { errors ->
            throw UpdateUserPreferencesErrorException(errors.map { it.message })
        }
    }

    suspend fun getUserAvailableCredits(): Int? = withContext(Dispatchers.IO) {
        apolloClient.query(MeQuery()).execute().data?.me?.remainingCredits
    }

    suspend fun getSubscriptionStatus(): SubscriptionStatusData? = withContext(Dispatchers.IO) {
        apolloClient.query(SubscriptionStatusQuery()).execute().data?.me?.let {
            ModelMapper.SubscriptionStatusDataMapper.map(it)
        }
    }

    suspend fun setAcceptTerms(): AcceptTerms? = withContext(Dispatchers.IO) {
        // Null when the mutation returns no user object.
        apolloClient.mutation(AcceptTermsMutation()).execute().data?.user?.let {
            AcceptTerms(it.acceptTerms)
        }
    }

    suspend fun getMonthlyUsage(): CurrentMonthlyUsage? = withContext(Dispatchers.IO) {
        apolloClient.query(MeQuery()).execute().data?.me?.let {
            CurrentMonthlyUsage(it.monthlyCredits, it.monthlyRemainingMinutes)
        }
    }

    suspend fun deleteAccount(
        reason:  DeleteAccountReason?
    ) {
        val deleteUserArgs = ModelMapper.DeleteUserArgsMapper.map(null, reason)
        val response = apolloClient.mutation(
            DeleteUserMutation(
                reason = deleteUserArgs.reason,
                description = deleteUserArgs.description,
            )
        )
        .execute()
        // Anything but an explicit true, including missing data or a null field, is treated as a
        // failed deletion.
        if (response.data?.deleteUser != true) {
            throw DeleteUserErrorException()
        }
    }
}
