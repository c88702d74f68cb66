package ai.moises.ui.home

import ai.moises.testing.networkUp
import ai.moises.testing.signIn
import ai.moises.testing.storeSignedInUser
import ai.moises.ui.MainActivity
import ai.moises.ui.closeActivities
import ai.moises.ui.launch
import ai.moises.ui.waitFor
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/**
 * Home with the device's network lost, as Android reports it. In a class (a process) of its own: the app's message
 * dispatcher is process-wide and hands a message to the listener registered last.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineHomeTest {

    @After
    fun close() = closeActivities()

    /** The texts of the messages (snackbars) shown on [view] now. */
    private fun messages(view: View): List<String> = when {
        view.id == com.google.android.material.R.id.snackbar_text -> listOf((view as TextView).text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { messages(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun `home tells of the lost network, and an upload tapped offline tells of the lost connection`() {
        storeSignedInUser(signIn())
        val activity = launch(MainActivity::class.java).also { networkUp() }
        val home = { activity.findTabNavigationFragment()?.navHostFragment?.childFragmentManager?.fragments?.filterIsInstance<HomeFragment>()?.firstOrNull() }
        waitFor("the home tab") { home()?.isResumed == true }

        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        waitFor("the no-connection message") { activity.getString(2132017656) in messages(activity.window.decorView) }
        waitFor("the message gone") { messages(activity.window.decorView).isEmpty() }

        home()!!.binding!!.primaryButton.performClick()
        waitFor("the no-connection message again") { activity.getString(2132017656) in messages(activity.window.decorView) }
    }
}
