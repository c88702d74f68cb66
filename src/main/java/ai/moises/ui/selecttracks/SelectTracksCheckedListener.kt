/*
 * Copies a checkbox's state into the view model's isChecked. That flag decides whether submitTask
 * saves the selected separation as the default.
 */
package ai.moises.ui.selecttracks

import android.widget.CompoundButton

class SelectTracksCheckedListener(
    private val fragment: SelectTracksFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        with(receiver = fragment) {
            viewModel.isChecked = isChecked
        }
    }
}
