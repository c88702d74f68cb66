package ai.moises.testing

import ai.moises.domain.interactor.usertoken.UserTokenInteractorImpl
import ai.moises.ui.ComponentFactory
import ai.moises.ui.MainApplication
import com.google.firebase.auth.FirebaseAuth
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import android.net.ConnectivityManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/** The started app's singleton graph, as MainApplication built it. */
val graph: ComponentFactory
    get() = (RuntimeEnvironment.getApplication() as MainApplication).componentManager.generatedComponent() as ComponentFactory

/**
 * Signs up with a new email account on the sign-in stand-in and, as the launcher does, has the app
 * fetch the user's ID token that its requests carry; returns the uid.
 */
fun signIn(email: String = "user${System.nanoTime()}@example.com"): String {
    val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret123").result.user!!.uid
    runBlocking { UserTokenInteractorImpl.instance!!.refreshCurrentUserToken() }
    return uid
}

/** The backend stand-in's whole state (GET /state). */
fun backendState(): JSONObject = JSONObject(URL(System.getProperty("backend.url") + "state").readText())

/** The device reports a network, as Android does to the callbacks the app registered. */
fun networkUp() {
    val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    shadowOf(manager).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
}
