package ai.moises.testing

import ai.moises.ui.ComponentFactory
import ai.moises.ui.MainApplication
import com.google.firebase.auth.FirebaseAuth
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import ai.moises.data.model.User
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import android.Manifest
import android.net.ConnectivityManager
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/** The started app's singleton graph, as MainApplication built it. */
val graph: ComponentFactory
    get() = (RuntimeEnvironment.getApplication() as MainApplication).componentManager.generatedComponent() as ComponentFactory

/**
 * The permissions Android grants the app at install (INTERNET, a normal permission): a signed-in
 * start asks the store client at once, and it refuses to start without it.
 */
fun installed() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)

/** No one is signed in, as in a new app process (the current user is kept process-wide). */
fun signedOut() {
    FirebaseAuth.getInstance().signOut()
    User.mutableCurrentUser.value = null
}

/**
 * Signs up with a new email account on the sign-in stand-in and, as the launcher does, has the app
 * fetch and keep the user's ID token that its requests carry; returns the uid.
 */
fun signIn(email: String = "user${System.nanoTime()}@example.com"): String {
    installed()
    signedOut()
    val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret123").result.user!!.uid
    // The token is kept in an encrypted store that opens in the background after the start; a
    // refresh before it is open is not kept, so it is asked again until it is.
    val tokens = graph.userTokenInteractor()
    repeat(100) {
        runBlocking { tokens.refreshCurrentUserToken() }
        if (tokens.getCurrentUserToken() != null) return uid
        Thread.sleep(50)
    }
    error("the user's token was never kept")
}

/** The backend stand-in's whole state (GET /state). */
fun backendState(): JSONObject = JSONObject(URL(System.getProperty("backend.url") + "state").readText())

/** The device reports a network (or its loss), as Android does to the callbacks the app registered. */
fun networkUp(up: Boolean = true) {
    val app = RuntimeEnvironment.getApplication()
    installed()
    val manager = app.getSystemService(ConnectivityManager::class.java)
    val network = ShadowNetwork.newInstance(1)
    shadowOf(manager).networkCallbacks.forEach { it.onAvailable(network); if (!up) it.onLost(network) }
}

/** Runs the main looper until [done] holds, letting background work (IO dispatcher, backend) finish; at most [seconds]. */
fun idleUntil(seconds: Int = 10, done: () -> Boolean): Boolean {
    repeat(seconds * 20) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(50)
    }
    return done()
}

/** The signed-in user's profile, fetched from the backend into the app's user store as a refresh does. */
fun storeSignedInUser(uid: String) = runBlocking {
    val repository = graph.userRepositoryProvider.get() as UserRepositoryImpl
    repository.updateCurrentUser(User(uid))
    repository.refreshUser(forceRefresh = true)
}
