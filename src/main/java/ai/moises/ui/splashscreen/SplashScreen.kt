package ai.moises.ui.splashscreen

import actions.OpenVideoAction
import ai.moises.data.ActiveSession
import ai.moises.data.PausedSession
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.extension.ReadyCondition
import ai.moises.extension.observeWhen
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

class SplashScreen : AppCompatActivity(), GeneratedComponentManagerHolder {

    companion object {
        const val ZERO = 0
    }

    @Volatile
    var componentManagerField: ActivityComponentManager? = null

    val componentLock: Any = Object()

    @JvmField
    var injected = false

    val splashViewModel by viewModels<SplashScreenViewModel>()

    var activityViewModel: SavedStateHandleHolder? = null

    init {
        this.addOnContextAvailableListener(SplashScreenContextListener(this, ZERO))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // From API level S onward the platform splash screen is used, before it a compatible one.
        val splashScreen = installSplashScreen()
        // This call runs super.onCreate, so it must stay ahead of any step that uses the window or
        // view models.
        injectViewModel(savedInstanceState)
        val keepOnScreenCondition = ReadyCondition(1)
        splashScreen.setKeepOnScreenCondition(keepOnScreenCondition)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        /*
         * Trigger the state observer only when the state is a PausedSession.
         */
        splashViewModel.state.observeWhen(
            { it is PausedSession },
            this,
            SplashScreenStateObserver(this)
        )

        val viewModel = splashViewModel
        // The state starts as ActiveSession, so the observer, which fires only on PausedSession,
        // stays quiet until the data or the timer moves it on.
        viewModel.mutableState.value = ActiveSession.instance
        // The timer runs for 15000 ms (15 s) with the long timeout, otherwise 3000 ms (3 s).
        val delayTime = if (viewModel.isFirstInstall) 15000L else 3000L

        viewModel.fetchInitialData()
        viewModel.startCoroutineTimer(delayTime)
        (splashViewModel.userSharedPreferences as UserSharedPreferencesImpl).setUserFirstMixerOpen(true)
        OpenVideoAction.onActivityCreated(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The holder outlives this activity, so it drops the creation extras taken from it.
        activityViewModel?.clear()
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun componentManager(): ActivityComponentManager = componentManager

    val componentManager: ActivityComponentManager
        get() {
            // Double-checked locking: the field is volatile, so at most one instance is created
            // and every thread sees it.
            if (this.componentManagerField == null) {
                synchronized(componentLock) {
                    if (this.componentManagerField == null) {
                        this.componentManagerField = ActivityComponentManager(this)
                    }
                }
            }

            return this.componentManagerField as ActivityComponentManager
        }

    /**
     * Calls the super onCreate and, when the application provides the generated component,
     * keeps the retained holder and gives it the default creation extras if it has none.
     *
     * @param savedInstanceState the saved instance state
     */
    fun injectViewModel(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this interface on the application, activityViewModel stays null, which onDestroy
        // allows for.
        if (this.application is GeneratedComponentManager<*>) {
            val holder = this.componentManager.savedStateHandleHolder
            this@SplashScreen.activityViewModel = holder
            // Give the holder the activity's default creation extras if it has none yet
            if (holder.isInvalid) {
                holder.setExtras(this@SplashScreen.defaultViewModelCreationExtras)
            }
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
