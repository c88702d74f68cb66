/*
 * Starts the app and exposes the Hilt component and the WorkManager configuration. onCreate starts
 * Firebase, then builds the worker factory map from the generated component, registers itself for
 * activity callbacks and runs five startup initializers in order. Activity callbacks keep a static
 * reference to the activity most recently created or started.
 */
package ai.moises.ui

import android.app.Activity
import android.app.Application
import android.os.Bundle
import ai.moises.service.worker.AppsFlyerInitializer
import ai.moises.service.worker.CoilInitializer
import ai.moises.service.worker.CustomerIOInitializer
import ai.moises.service.worker.EmojiCompatInitializer
import ai.moises.service.worker.SingletonsInitializer
import androidx.hilt.work.HiltWorkerFactory
import androidx.hilt.work.WorkerAssistedFactory
import androidx.startup.AppInitializer
import androidx.work.Configuration
import androidx.work.ListenableWorker
import com.google.common.collect.ImmutableMap
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.internal.GeneratedComponentManagerHolder
import app.constants5.OPbUFqVZ
import holder.ValueHolder
import app.support.AppSupport
import javax.inject.Provider

open class MainApplication : Application(),
    Configuration.Provider,
    Application.ActivityLifecycleCallbacks,
    GeneratedComponentManagerHolder {

    /**
     * Assigned only in injectAndCreate, so reading workManagerConfiguration before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var workerFactory: HiltWorkerFactory
    var injected = false
    /**
     * The supplier builds ComponentFactory when generatedComponent() is first called.
     */
    val componentManager = ApplicationComponentManager(ComponentSupplier { ComponentFactory(ValueHolder(this), AppSupport(0)) })

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    fun injectAndCreate() {
        // The flag keeps repeated calls from rebuilding the factory, yet super.onCreate() below
        // still runs on every call.
        if (!injected) {
            injected = true
            // Both casts must hold, or this throws ClassCastException before workerFactory is set.
            val component = componentManager.generatedComponent() as ApplicationEntryPoint as ComponentFactory
            // Worker factories keyed by worker class name
            val workerFactories = ImmutableMap.of(
                OPbUFqVZ.bOCRkGGIz, component.additionalWorkerFactoryProvider,
                "ai.moises.service.worker.SaveFileWorker", component.saveFileWorkerFactoryProvider,
                "ai.moises.service.worker.TaskDownloadWorker", component.taskDownloadWorkerFactoryProvider,
                "ai.moises.service.worker.TaskSubmissionWorker", component.taskSubmissionWorkerFactoryProvider,
                "ai.moises.service.worker.UnreadNotificationsWorker", component.unreadNotificationsWorkerFactoryProvider
            )
            // HiltWorkerFactory chooses the factory by the worker's class name, so a worker class
            // missing from this map gets no factory here.
            @Suppress("UNCHECKED_CAST")
            workerFactory = HiltWorkerFactory(workerFactories as Map<String, Provider<WorkerAssistedFactory<out ListenableWorker>>>)
        }
        super.onCreate()
    }

    final override fun componentManager(): ApplicationComponentManager = componentManager

    final override fun generatedComponent(): Any = componentManager.generatedComponent()

    final override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        currentActivity = activity
    }

    /**
     * Clearing only on a match stops an older activity's destruction from erasing a newer current
     * activity.
     */
    final override fun onActivityDestroyed(activity: Activity) {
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
        // Firebase's default app, as the library's init provider starts it on a device before this
        // runs (returns that app when it stands); a host that starts no providers needs the call.
        com.google.firebase.FirebaseApp.initializeApp(this)
        // Injection precedes the initializers, so workerFactory is set before any initializer can
        // ask WorkManager for its configuration.
        injectAndCreate()
        registerActivityLifecycleCallbacks(this)
        // Components are initialized one by one in list order, starting with the singletons.
        val initializer = AppInitializer.getInstance(this)
        listOf(SingletonsInitializer::class.java, AppsFlyerInitializer::class.java, CustomerIOInitializer::class.java,
            CoilInitializer::class.java, EmojiCompatInitializer::class.java).forEach { initializer.initializeComponent(it) }
    }

    companion object {
        /** Activity that was most recently created or started. */
        @JvmField
        var currentActivity: Activity? = null
    }
}
