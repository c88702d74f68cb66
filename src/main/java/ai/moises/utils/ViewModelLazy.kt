/*
 * Lazily gets a ViewModel of a given class from a store owner that a function supplies, and keeps
 * it once created. While nothing is cached, each read of value calls that function. If the
 * function returns null, the read yields null and a later read tries again. Otherwise it uses the
 * owner's default factory and creation extras when the owner has them, and X3.b_2.a with empty
 * extras when it does not. It passes these with the owner's store to EffectItemBinding, which
 * returns the model for a key built from the class's qualified name.
 */
package ai.moises.utils

import ai.moises.data.dao.EffectItemBinding
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

internal class ViewModelLazy<VM : ViewModel> : Lazy<VM?> {

    /**
     * Set only after a successful lookup, so a null result is never cached.
     */
    private var cachedViewModel: VM? = null
    private val viewModelClass: KClass<VM>
    /**
     * A function, not a stored owner, so the owner is resolved at read time and may be missing at
     * first.
     */
    private val viewModelStoreOwner: () -> ViewModelStoreOwner?

    override val value: VM?
        get() {
            var result: VM? = this.cachedViewModel
            if (result == null) {
                val storeOwner: ViewModelStoreOwner? = this.viewModelStoreOwner()
                result = if (storeOwner != null) {
                    val factory: ViewModelProvider.Factory
                    val extras: CreationExtras

                    val viewModelStore: ViewModelStore = storeOwner.viewModelStore
                    if (storeOwner is HasDefaultViewModelProviderFactory) {
                        factory = storeOwner.defaultViewModelProviderFactory
                        extras = storeOwner.defaultViewModelCreationExtras
                    } else {
                        factory = X3.b_2.a
                        extras = CreationExtras.Empty
                    }

                    val helper = EffectItemBinding(
                        viewModelStore,
                        factory,
                        extras
                    )
                    val modelClass: Class<VM> = viewModelClass.java
                    val kClass: KClass<VM> = modelClass.kotlin
                    // Local and anonymous classes have no qualified name and cannot form a key, so
                    // they throw here.
                    val key: String = kClass.qualifiedName
                        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")

                    // For a class com.example.FooViewModel the key is
                    // "androidx.lifecycle.ViewModelProvider.DefaultKey:com.example.FooViewModel".
                    // Every read of that class in the same store uses the same key.
                    val viewModel: VM = helper.getViewModel("androidx.lifecycle.ViewModelProvider.DefaultKey:" + key, kClass)
                    cachedViewModel = viewModel
                    viewModel
                } else {
                    null
                }
            }

            return result
        }

    public constructor(viewModelClass: KClass<VM>, viewModelStoreOwner: () -> ViewModelStoreOwner?) {
        this.viewModelClass = viewModelClass
        this.viewModelStoreOwner = viewModelStoreOwner
    }

    override fun isInitialized(): Boolean = throw NullPointerException()
}
