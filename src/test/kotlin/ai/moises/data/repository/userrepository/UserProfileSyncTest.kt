package ai.moises.data.repository.userrepository

import ai.moises.data.model.User
import ai.moises.testing.graph
import ai.moises.testing.signIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Q3: the user's refresh fetches the profile from the backend into the local user. */
@RunWith(RobolectricTestRunner::class)
class UserProfileSyncTest {

    @Test
    fun `a refresh stores the backend's profile over the local user`() = runBlocking {
        val uid = signIn("singer@example.com")
        val repository = graph.userRepositoryProvider.get() as UserRepositoryImpl
        repository.updateCurrentUser(User(uid))

        repository.refreshUser(forceRefresh = true)

        val user = repository.getCurrentUser()!!
        assertEquals("singer@example.com", user.email)
        assertEquals("singer", user.displayName)
    }
}
