package ai.moises.ui

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.common.collect.ImmutableMap
import startup.AppInitializer
import app.constants5.OPbUFqVZ

open class MainApplication : Application(),
    androidx.work.b_2,
    Application.ActivityLifecycleCallbacks,
    Sb.b_2 {

    lateinit var workerFactory: T3.a_2
    var injected = false
    val componentManager = Qb.f(ApplicationComponentSupplier(this))

    fun injectAndCreate() {
        // The flag lets dependency setup run only once, but super.onCreate still runs on every
        // call.
        if (!injected) {
            injected = true
            val component = componentManager.b() as SingletonComponent as SingletonComponentImpl
            // Worker factories keyed by worker class name
            val workerFactories = ImmutableMap.of(
                OPbUFqVZ.bOCRkGGIz, component.additionalWorkerFactoryProvider,
                "ai.moises.service.worker.SaveFileWorker", component.saveFileWorkerFactoryProvider,
                "ai.moises.service.worker.TaskDownloadWorker", component.taskDownloadWorkerFactoryProvider,
                "ai.moises.service.worker.TaskSubmissionWorker", component.taskSubmissionWorkerFactoryProvider,
                "ai.moises.service.worker.UnreadNotificationsWorker", component.unreadNotificationsWorkerFactoryProvider
            )
            // Assigned before super.onCreate, so the worker factory exists before any later
            // startup step.
            workerFactory = T3.a_2(workerFactories)
        }
        super.onCreate()
    }

    final override fun b(): Any = componentManager.b()

    final override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        // Overwritten on both create and start, so it tracks whichever activity most recently came
        // forward.
        currentActivity = activity
    }

    final override fun onActivityDestroyed(activity: Activity) {
        // Cleared only when the destroyed activity is still the current one, so a newer activity's
        // reference survives.
        if (activity == currentActivity) {
            currentActivity = null
        }
    }

    final override fun onActivityPaused(activity: Activity) {
    }

    final override fun onActivityResumed(activity: Activity) {
    }

    final override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    final override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    final override fun onActivityStopped(activity: Activity) {
    }

    final override fun onCreate() {
        // Order matters: injection first, then lifecycle callbacks, then AppInitializer, so
        // initializers can rely on injected members.
        injectAndCreate()
        registerActivityLifecycleCallbacks(this)
        AppInitializer.initialize()
    }

    companion object {
        /** Activity that was most recently created or started. */
        @JvmField
        var currentActivity: Activity? = null
    }
}
