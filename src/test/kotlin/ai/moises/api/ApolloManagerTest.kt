package ai.moises.api

import ai.moises.api.graphql.ApolloManager
import ai.moises.domain.interactor.usertoken.UserTokenInteractor
import ai.moises.graphql.generated.UserDetailsQuery
import android.app.Application
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.apolloStore
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.apollographql.apollo3.exception.ApolloHttpException
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertThrows
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * B9: ApolloManager sends the user's token with each GraphQL call, against the backend stand-in
 * that build.sh starts (system property backend.url).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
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
        val user = FirebaseAuth.getInstance().signInAnonymously().result.user!!
        val token = user.getIdToken(false).result.token

        val me = manager(token).getClient().query(UserDetailsQuery()).execute().data!!.user!!
        assertEquals(user.uid, me.id)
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
