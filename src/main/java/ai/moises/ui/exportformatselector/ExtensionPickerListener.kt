/*
 * Copies the extension at the picker's current position into the view model's selectedExtension.
 */
package ai.moises.ui.exportformatselector

import ai.moises.data.model.AudioExtension
import android.widget.NumberPicker

/**
 * A [NumberPicker.OnValueChangeListener] that updates the [ExportExtensionSelectorViewModel.selectedExtension] value.
 */
class ExtensionPickerListener(
    private val viewModel: ExportExtensionSelectorViewModel,
    private val extensionsList: Array<AudioExtension>,
) : NumberPicker.OnValueChangeListener {

    override fun onValueChange(numberPicker: NumberPicker, oldVal: Int, newVal: Int) {
        // The index comes from numberPicker.value, and the picker's 0 to size-1 range keeps it
        // inside extensionsList.
        val extension = extensionsList[numberPicker.value]
        viewModel.selectedExtension = extension
    }
}
