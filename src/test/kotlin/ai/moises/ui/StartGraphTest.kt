package ai.moises.ui

import ai.moises.data.repository.userrepository.UserRepositoryImpl
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The start: the Application the manifest names builds its component and the services it needs. */
@RunWith(RobolectricTestRunner::class)
class StartGraphTest {

    @Test
    fun `the started app holds Firebase's default app and builds the user repository`() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        assertTrue(FirebaseApp.getApps(app).isNotEmpty())
        val component = app.componentManager.generatedComponent() as ComponentFactory
        // Index 3 builds the repository on index 4, which builds on the user DAO (index 5).
        assertTrue(component.userRepositoryProvider.get() is UserRepositoryImpl)
    }
}
