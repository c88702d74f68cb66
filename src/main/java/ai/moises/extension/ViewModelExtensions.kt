package ai.moises.extension

import android.view.View
import androidx.lifecycle.findViewTreeViewModelStoreOwner

/**
 * The view model of type VM from the view's tree owner (the fragment or activity that holds the
 * view), made on first use. Fails when the view is not attached to such an owner.
 */
inline fun <reified VM : androidx.lifecycle.ViewModel> View.viewModels(): Lazy<VM> = lazy {
    val owner = findViewTreeViewModelStoreOwner()
        ?: throw IllegalStateException("View $this has no ViewModelStoreOwner")
    androidx.lifecycle.ViewModelProvider(owner)[VM::class.java]
}
