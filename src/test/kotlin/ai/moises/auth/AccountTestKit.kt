package ai.moises.auth

import ai.moises.auth.authmanager.AuthManagerImpl
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.data.sharedpreferences.AppSharedPreferences3
import app.prefs.TokenPreferences
import ai.moises.ui.ComponentFactory
import ai.moises.ui.MainActivity
import ai.moises.ui.MainApplication
import ai.moises.ui.emailsign.EmailSignViewModel
import android.net.ConnectivityManager
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import authstate.AuthState
import authstate.AuthStateLoading
import com.google.firebase.auth.FirebaseAuth
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetwork

/** The started app's pieces that the account and settings tests drive. */
object AccountTestKit {
    val component: ComponentFactory
        get() = (RuntimeEnvironment.getApplication() as MainApplication).componentManager.generatedComponent() as ComponentFactory

    val authManager: AuthManagerImpl get() = component.authManager.get() as AuthManagerImpl

    private val started = mutableListOf<ActivityController<MainActivity>>()

    /** MainActivity, created, on a device whose network is up. */
    fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).also { started += it }.create().get().also {
        val connectivity = it.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { callback -> callback.onAvailable(ShadowNetwork.newInstance(1)) }
    }

    /** Closes the activities a test started, as the app's process ends. */
    fun finish() {
        started.forEach { it.destroy() }
        started.clear()
        signedOut()
    }

    /** No one signed in, as on a fresh start of the app; the user repository's syncs are stopped. */
    fun signedOut() {
        // The process-wide token store that an earlier test's app opened before the device key
        // store was there opens again, as it would on a device.
        AppSharedPreferences3.instance?.takeIf { it.dataStore == null }?.let {
            it.dataStore = TokenPreferences(runBlocking { it.createEncryptedSharedPreference(RuntimeEnvironment.getApplication()) })
        }
        FirebaseAuth.getInstance().signOut()
        runBlocking { (component.userRepositoryProvider.get() as UserRepositoryImpl).resetUser() }
    }

    /** The view model as the activity's Hilt factory builds it. */
    inline fun <reified T : ViewModel> MainActivity.viewModel(): T = ViewModelProvider(this)[T::class.java]

    /** Signs in or up on the email screen's view model; gives the auth manager's outcome. */
    fun emailAuth(email: String, password: String, option: SignOption): AuthState {
        val before = authManager.authState.value
        startMain().viewModel<EmailSignViewModel>().apply {
            this.email = email
            this.password = password
            performAuth(option)
        }
        idleUntil("the auth outcome") { authManager.authState.value.let { it !== before && it != AuthStateLoading } }
        return authManager.authState.value
    }

    /** The backend stand-in's record of the user [uid], the signed-in one by default (GET <backend.url>state), null once it is gone. */
    fun backendUser(uid: String = FirebaseAuth.getInstance().currentUser!!.uid): JSONObject? {
        val state = URL(System.getProperty("backend.url") + "state").readText()
        return JSONObject(state).getJSONObject("users").optJSONObject(uid)
    }

    /**
     * Waits for the app's load of the signed-in user after a sign-in; when that request went out
     * before the token store had the new token, the load is asked again each second, as the next
     * start would.
     */
    fun userLoaded(email: String) {
        val users = component.userRepositoryProvider.get() as UserRepositoryImpl
        var tries = 0
        idleUntil("the user loaded") {
            (runBlocking { users.getCurrentUser() }?.email == email).also { if (!it && ++tries % 100 == 0) runBlocking { users.refreshUser(true) } }
        }
    }

    /** Runs the main looper until [done] holds; the work it waits on runs on other threads too. */
    fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
