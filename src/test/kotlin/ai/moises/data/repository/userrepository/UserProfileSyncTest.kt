/*
 * Checks two ways the stored user gets its profile. Launching the splash screen fills in the
 * signed-in user's email and display name from the backend. A profile query whose cached answer
 * holds no user leaves the stored fields as they were. Both tests sign in, take the shared
 * UserRepositoryImpl from graph and seed its current user before acting. The second test also
 * writes into the normalized cache of the client that ApolloManager gives, then calls
 * getCurrentUserProfile (imported as fetchProfile) directly. Activities opened during a test are
 * closed after it.
 */
package ai.moises.data.repository.userrepository

import ai.moises.api.graphql.ApolloManager
import ai.moises.data.model.User
import ai.moises.data.repository.userrepository.getCurrentUserProfile as fetchProfile
import ai.moises.graphql.generated.UserProfileQuery
import ai.moises.testing.graph
import ai.moises.testing.signIn
import ai.moises.ui.closeActivities
import ai.moises.ui.launch
import ai.moises.ui.splashscreen.SplashScreen
import ai.moises.ui.waitFor
import com.apollographql.apollo3.cache.normalized.apolloStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer

/** The app's start fetches the profile from the backend into the local user. */
@RunWith(RobolectricTestRunner::class)
class UserProfileSyncTest {

    @After
    fun close() = closeActivities()

    @Test
    fun `the launcher's start stores the backend's profile over the local user`() {
        // The returned uid becomes the stored user's id; the assertions later expect this address
        // as the email and "singer" as the display name.
        val uid = signIn("singer@example.com")
        val repository = graph.userRepositoryProvider.get() as UserRepositoryImpl
        // The seeded user carries only its id, so its email is null until the profile arrives; the
        // wait below polls on exactly that.
        runBlocking { repository.updateCurrentUser(User(uid)) }

        // The splash screen cancels each draw while it stays: frames wait for the clock, as on a device.
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        launch(SplashScreen::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))

        // The launch returns before the fetch ends, so the test polls the repository until an
        // email appears instead of reading it at once.
        waitFor("the profile fetched at the start") { runBlocking { repository.getCurrentUser() }?.email != null }
        // The !! holds because the wait only passed once getCurrentUser returned a user with an
        // email.
        val user = runBlocking { repository.getCurrentUser() }!!
        assertEquals("singer@example.com", user.email)
        assertEquals("singer", user.displayName)
    }

    @Test
    fun `a profile fetch that finds no user keeps the stored one`() {
        val uid = signIn("keeper@example.com")
        val repository = graph.userRepositoryProvider.get() as UserRepositoryImpl
        runBlocking { repository.updateCurrentUser(User(uid, "keeper@example.com", "keeper")) }
        // The profile's last answer, kept in the app's GraphQL cache, had no user.
        val client = (graph.apolloManagerProvider.get() as ApolloManager).getClient()
        // Writing Data(null) under UserProfileQuery's key makes a cached read of that query yield
        // no user.
        runBlocking { client.apolloStore.writeOperation(UserProfileQuery(), UserProfileQuery.Data(null)) }

        // The fetch runs here with no activity, so only the seeded user and the cached answer take
        // part.
        runBlocking { repository.fetchProfile() }
        val user = runBlocking { repository.getCurrentUser() }!!
        // The expected values are the ones seeded above, which shows the empty answer overwrote
        // neither field.
        assertEquals("keeper@example.com", user.email)
        assertEquals("keeper", user.displayName)
    }
}
