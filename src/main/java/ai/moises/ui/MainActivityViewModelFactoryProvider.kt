/*
 * Returns the given activity's default view-model factory, reading the property again on every
 * call.
 */
package ai.moises.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class MainActivityViewModelFactoryProvider(
    private val viewModels: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = viewModels.defaultViewModelProviderFactory
}
