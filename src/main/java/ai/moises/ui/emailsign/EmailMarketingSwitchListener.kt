/*
 * Forwards each change of the marketing switch to the view model, which writes the new value to
 * the user store.
 */
package ai.moises.ui.emailsign

import android.widget.CompoundButton

class EmailMarketingSwitchListener(private val fragment: EmailSignFragment) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        fragment.viewModel.onEmailMarkingSettingChanges(isChecked)
    }
}
