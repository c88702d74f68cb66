package ai.moises.ui

import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.firebase.auth.FirebaseAuth
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The state a first start finds, set through the app's own store: no signed-in user, the welcome
 * still to show (the app's singletons, the sign-in stand-in and the preferences store outlive a test
 * in this JVM).
 */
internal fun freshUser() {
    FirebaseAuth.getInstance().signOut()
    runBlocking { UserSharedPreferencesImpl.instance!!.setNeedToShowOnboarding(true) }
}

/** MainActivity as the launcher opens it, once its first screen (chosen from the stored state) is shown. */
internal fun startMain(): MainActivity =
    Robolectric.buildActivity(MainActivity::class.java).setup().get().also { main ->
        waitFor("the first screen") { main.supportFragmentManager.fragments.isNotEmpty() }
    }

/** Runs the main looper (and its clock) until [condition] holds; the app's IO runs on its own threads meanwhile. */
internal fun waitFor(what: String, condition: () -> Boolean) {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (condition()) return
        Thread.sleep(10)
    }
    fail("timed out waiting for $what")
}

/** Taps the composable tagged [tag] under [view] through its click action, as a tap does. */
internal fun clickTag(view: View, tag: String) {
    fun search(node: SemanticsNode): SemanticsNode? =
        if (node.config.getOrNull(SemanticsProperties.TestTag) == tag) node else node.children.firstNotNullOfOrNull(::search)
    fun find(v: View): SemanticsNode? = when (v) {
        is RootForTest -> search(v.semanticsOwner.rootSemanticsNode)
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    waitFor(tag) { find(view) != null }
    find(view)!!.config[SemanticsActions.OnClick].action!!.invoke()
}
