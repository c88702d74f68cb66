package ai.moises.api

import ai.moises.api.graphql.ApolloManager
import ai.moises.domain.interactor.usertoken.UserTokenInteractor
import ai.moises.graphql.generated.UserDetailsQuery
import ai.moises.testing.graph
import ai.moises.testing.signIn
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.apolloStore
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.apollographql.apollo3.exception.ApolloHttpException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertThrows
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * B9: the app's ApolloManager sends the signed-in user's token with each GraphQL call, against the backend stand-in
 * that build.sh starts (system property backend.url).
 */
@RunWith(RobolectricTestRunner::class)
class ApolloManagerTest {

    private fun manager(token: String?) = ApolloManager(
        RuntimeEnvironment.getApplication(),
        object : UserTokenInteractor {
            override fun getCurrentUserToken() = token
            override suspend fun refreshCurrentUserToken() = token
        }
    )

    @Test
    fun callsCarryTheUsersTokenAndAreRefusedWithoutOne() = runBlocking<Unit> {
        assumeTrue("the backend stand-in runs (build.sh)", System.getProperty("backend.url") != null)
        val uid = signIn()

        // The started app's own client, its token from the signed-in user as the app keeps it.
        val apollo = graph.apolloManagerProvider.get() as ApolloManager
        val me = apollo.getClient().query(UserDetailsQuery()).fetchPolicy(FetchPolicy.NetworkOnly).execute().data!!.user!!
        assertEquals(uid, me.id)
        assertThrows(ApolloHttpException::class.java) {
            runBlocking { manager(null).getClient().query(UserDetailsQuery()).fetchPolicy(FetchPolicy.NetworkOnly).execute() }
        }
    }

    @Test
    fun taskClientKeepsACacheOfItsOwn() {
        val manager = manager(null)
        assertNotSame(manager.getClient().apolloStore, manager.getTaskClient().apolloStore)
    }
}
