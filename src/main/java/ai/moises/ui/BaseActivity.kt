package ai.moises.ui

import activity.AuthResultListener
import ai.moises.data.dao.EffectItemBinding
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import java.util.Objects

abstract class BaseActivity : AuthResultListener(), Sb.b_2 {
    @Volatile
    private var componentManager: Qb.b_2? = null
    private val componentLock: Any = Object()
    private var viewModelHolder: Wa.c_2? = null
    private var injected = false

    init {
        // Only MainActivity may extend this class; any other subclass fails this cast during
        // construction.
        addOnContextAvailableListener(MainActivityContextListener(this as MainActivity))
    }

    override fun b(): Any {
        return componentManager().b()
    }

    fun componentManager(): Qb.b_2 {
        // Double-checked locking: the volatile read skips the lock once set, and the second check
        // under the lock creates the manager only once across threads.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = Qb.b_2(this)
                }
            }
        }
        return componentManager!!
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        val defaultVMProviderFactory = super.defaultViewModelProviderFactory
        val vmKeyMapComponent = O5.f.h(Pb.a_2::class.java, this) as ViewModelKeyMapComponent
        val viewModelMap = vmKeyMapComponent.buildViewModelMap()
        val activityComponent = vmKeyMapComponent.activityComponent
        val appComponent = vmKeyMapComponent.appComponent
        val buildViewModelMap = BannerCloseAction(appComponent, activityComponent)
        // Uses the injected view-model map and falls back to the default factory, which must not
        // be null.
        return Pb.g(
            viewModelMap,
            Objects.requireNonNull(defaultVMProviderFactory),
            buildViewModelMap
        )
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Runs only when the application also implements Sb.b_2. Otherwise viewModelHolder stays
        // null and onDestroy clears nothing.
        if (application is Sb.b_2) {
            val retainedManager = componentManager().d as Qb.b_2
            val owner = retainedManager.c
            val factory = Pb.d_2(retainedManager.d as ComponentActivity, 1)
            val provider = EffectItemBinding(
                owner.viewModelStore,
                factory,
                owner.defaultViewModelCreationExtras
            )
            val modelClass = Qb.d_2::class
            // Null for local and anonymous classes, which have no canonical name.
            val canonicalName = kb.q_2.p(modelClass)
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // Uses ViewModelProvider's default key format, so this finds the same retained
            // instance a plain lookup by class would.
            val holder = (provider.getViewModel(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName",
                modelClass
            ) as Qb.d_2).c
            viewModelHolder = holder
            // Seeds the retained holder with this activity's creation extras.
            if (holder.b == null) {
                holder.b = defaultViewModelCreationExtras
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops this activity's extras so the retained holder does not keep them after the
        // activity is gone.
        viewModelHolder?.b = null
    }
}
