package ai.moises.ui.featuresconfig

import ai.moises.ui.common.SettingSwitchItemView
import android.view.View

// Flips the switch when the whole row is clicked.
class SwitchClickListener internal constructor(
    private val switchView: SettingSwitchItemView,
    private val mode: Int,
) : View.OnClickListener {

    /**
     * Reads the inner switch each time, so repeated clicks alternate checked and unchecked.
     */
    override fun onClick(view: View) {
        switchView.setChecked(!switchView.switchView.isChecked)
    }

}
