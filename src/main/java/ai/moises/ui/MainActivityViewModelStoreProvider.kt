/*
 * Returns the given activity's view-model store, reading the property again on every call.
 */
package ai.moises.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class MainActivityViewModelStoreProvider(private val viewModels: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = viewModels.viewModelStore
}
