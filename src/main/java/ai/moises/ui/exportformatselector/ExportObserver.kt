package ai.moises.ui.exportformatselector

import android.view.View
import androidx.lifecycle.Observer

/**
 * The export observer.
 */
class ExportObserver(
    private val fragment: ExportExtensionSelectorFragment,
) : Observer<Int?> {
    /**
     * Updates the warning text and visibility.
     *
     * @param title The string resource of the warning, or null to hide it.
     */
    override fun onChanged(title: Int?) {
        with(fragment.viewBinding.warningText) {
            // A null title gives null text.
            val warningValue = title?.let(fragment::getString)
            text = warningValue
            // Both a null title and an empty string resource hide the warning, so clearing the
            // state to null removes it.
            visibility = when (warningValue.isNullOrEmpty()) {
                true -> View.GONE
                false -> View.VISIBLE
            }
        }
    }

}
