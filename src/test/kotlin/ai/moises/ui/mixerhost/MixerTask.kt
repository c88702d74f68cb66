package ai.moises.ui.mixerhost

import ai.moises.ui.ComponentFactory
import ai.moises.ui.MainApplication
import android.os.Looper
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Test access to the running app for the mixer and export tests. */
internal object MixerTask {
    /** The started app's component, as MainApplication builds it. */
    val component get() = (RuntimeEnvironment.getApplication() as MainApplication).componentManager.generatedComponent() as ComponentFactory

    /**
     * Runs the main looper until [done] holds (the job's coroutines run on other threads too); fails after 20 s,
     * naming [what] (or, when none is given, the waiting line).
     */
    fun waitFor(what: String = "", done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        if (!done()) fail("timed out waiting for ${what.ifEmpty { Throwable().stackTrace.first { it.className != javaClass.name }.toString() }}")
    }
}
