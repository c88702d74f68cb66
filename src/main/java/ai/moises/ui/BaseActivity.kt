/*
 * Wires Hilt into activities in code. A lazily built ActivityComponentManager is the single source
 * of the generated component and the saved-state holder. View models come through the Hilt
 * activity factory. onCreate picks up the holder only when the application carries a generated
 * component, and onDestroy clears whatever it picked up.
 */
package ai.moises.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

abstract class BaseActivity : AppCompatActivity(), GeneratedComponentManagerHolder {
    /**
     * Volatile so the unlocked null check in componentManager sees a manager published by another
     * thread.
     */
    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val componentLock: Any = Object()
    private var viewModelHolder: SavedStateHandleHolder? = null
    @JvmField
    var injected = false

    init {
        // The cast requires this to be a MainActivity, so any other subclass throws
        // ClassCastException while it is being constructed.
        addOnContextAvailableListener(MainActivityContextListener(this as MainActivity))
    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    override fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each building a manager.
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    // Uses the injected view-model map and falls back to the default factory.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Runs only when the application holds the generated component. Otherwise viewModelHolder
        // stays null and onDestroy clears nothing.
        if (application is GeneratedComponentManager<*>) {
            val holder = componentManager().savedStateHandleHolder
            viewModelHolder = holder
            // Seeds the retained holder with this activity's creation extras.
            if (holder.isInvalid) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModelHolder?.clear()
    }
}
