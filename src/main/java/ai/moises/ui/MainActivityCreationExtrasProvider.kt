/*
 * Supplies view-model creation extras: the given producer's result when a producer exists,
 * otherwise the activity's default creation extras.
 */
package ai.moises.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class MainActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val viewModels: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: viewModels.defaultViewModelCreationExtras
}
