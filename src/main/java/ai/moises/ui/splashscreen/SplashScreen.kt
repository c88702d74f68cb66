package ai.moises.ui.splashscreen

import actions.OpenVideoAction
import ai.moises.data.InitialSession
import ai.moises.data.PausedSession
import ai.moises.data.dao.ViewModelStoreProvider
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.extension.ReadyCondition
import ai.moises.extension.observeWhen
import ai.moises.ui.BannerCloseAction
import ai.moises.ui.ViewModelKeyMapComponent
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import java.util.Objects

class SplashScreen : f2.i_2(), Sb.b_2 {

    companion object {
        const val ZERO = 0
    }

    @Volatile
    var componentManagerField: Qb.b_2? = null

    val componentLock: Any = Object()

    var injected = false

    val splashViewModel by viewModels<SplashScreenViewModel>()

    var activityViewModel: Wa.c_2? = null

    init {
        this.addOnContextAvailableListener(SplashScreenContextListener(this, ZERO))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        m.i.n.i_2.onCreate(this)
        // From API level S onward a different implementation is built; both are driven through the
        // same type below.
        val splashScreen: O5.u = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            androidx.core.splashscreen.c_2(this)
        } else {
            O5.u(this)
        }
        splashScreen.x()
        // This call runs super.onCreate, so it must stay ahead of any step that uses the window or
        // view models.
        injectViewModel(savedInstanceState)
        val keepOnScreenCondition = ReadyCondition(1)
        splashScreen.B(keepOnScreenCondition)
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
        // The state starts as InitialSession, so the observer, which fires only on PausedSession,
        // stays quiet until the data or the timer moves it on.
        viewModel.mutableState.i(InitialSession)
        // The timer runs for 15000 ms (15 s) with the long timeout, otherwise 3000 ms (3 s).
        val delayTime = if (viewModel.useLongTimeout) 15000L else 3000L

        viewModel.fetchInitialData()
        viewModel.startCoroutineTimer(delayTime)
        (splashViewModel.userSharedPreferences as UserSharedPreferencesImpl).setUserFirstMixerOpen(true)
        OpenVideoAction.onActivityCreated(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The holder outlives this activity, so it drops the creation extras taken from it.
        activityViewModel?.b = null
    }

    override fun b(): Any = componentManager.b()

    val componentManager: Qb.b_2
        get() {
            // Double-checked locking: the field is volatile, so at most one instance is created
            // and every thread sees it.
            if (this.componentManagerField == null) {
                synchronized(componentLock) {
                    if (this.componentManagerField == null) {
                        this.componentManagerField = Qb.b_2(this)
                    }
                }
            }

            return this.componentManagerField as Qb.b_2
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
        if (this.application is Sb.b_2) {
            val viewModelComponent = this.componentManager.d as Qb.b_2
            val owner = viewModelComponent.c
            val creator =
                Pb.d_2(viewModelComponent.d as ComponentActivity, 1)
            val viewModelStore = owner.viewModelStore
            val defaultViewModelCreationExtras =
                owner.defaultViewModelCreationExtras
            val viewModelProvider =
                ViewModelStoreProvider(viewModelStore, creator, defaultViewModelCreationExtras)
            val modelClass = Qb.d_2::class
            val holder =
                (viewModelProvider.getViewModel(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:" + (kb.q_2.p(modelClass)
                        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")),
                    modelClass
                ) as Qb.d_2).c
            this@SplashScreen.activityViewModel = holder
            // Give the holder the activity's default creation extras if it has none yet
            if (holder.b == null) {
                holder.b = this@SplashScreen.defaultViewModelCreationExtras
            }
        }
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        val activity = this
        val defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory()
        val entryPoint = O5.f.h(
            Pb.a_2::class.java,
            activity
        ) as ViewModelKeyMapComponent
        return Pb.g(
            entryPoint.buildViewModelMap(),
            Objects.requireNonNull(defaultViewModelProviderFactory),
            BannerCloseAction(
                entryPoint.appComponent, entryPoint.activityComponent
            )
        )
    }
}
