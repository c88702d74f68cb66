package ai.moises.ui.socialmediasign

import android.widget.CompoundButton

/**
 * Forwards changes of the email marketing switch to the view model.
 */
class EmailMarketingSwitchListener(private val fragment: SocialMediaSignFragment) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(view: CompoundButton?, checked: Boolean) {
        // Also fires for programmatic setChecked calls, such as the click listener toggling the
        // switch.
        fragment.viewModel.onEmailMarkingSettingChanges(checked)
    }
}
