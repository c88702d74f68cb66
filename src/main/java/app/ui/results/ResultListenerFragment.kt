/*
 * Passes each string in resultKeys to n().e0 together with u() and a new BackPressedCallback built
 * from this fragment and 4, then shows UserSettingsFragment over it. A key added to the array gets
 * the same kind of callback with no other change.
 */
package app.ui.results

import ai.moises.domain.interactor.getsetlistrecentcontactsinteractor.constants.StringConstants
import ai.moises.ui.basefullscreenfragment.BaseFullScreenFragment
import ai.moises.ui.trackexport.constants.ExportStrings
import ai.moises.ui.usersettings.UserSettingsFragment

import android.os.Bundle
import android.view.View

import androidx.compose.foundation.text.input.internal.undo.Ix.IoKqnFN

import app.callbacks.BackPressedCallback

class ResultListenerFragment: DeleteAccountConfirmActionViewModel() {
	/**
	 * Every entry is registered the same way, so order has no effect and a duplicate entry is
	 * registered twice.
	 */
	val resultKeys = arrayOf(
		"sign_out_clicked_result",
		ExportStrings.resultKey,
		"my_account_clicked_result",
		"upgrade_to_premium_button_result",
		"close_clicked_result",
		"notifications_center_clicked_result",
		"follow_us_clicked_result",
		"show_loading",
		"dismiss_loading",
		"default_separation_option_clicked_result",
		"admin_clicked_result",
		"CHORDS_CLICK_RESULT",
		"DELETE_ACCOUNT_CLICKED_RESULT",
		IoKqnFN.AjL,
		"GO_TO_NEXT_STEP_RESULT",
		"NO_CLICKED_RESULT",
		"ACCOUNT_DELETED_RESULT",
		"DELETE_ACCOUNT_DETAIL_REASON_RESULT",
		StringConstants.resultKey,
		"CHORD_NOTATION_CLICKED_RESULT",
	)

	// Registers a listener for every result key, then shows the user settings screen.
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		for (resultKey in resultKeys) {
			n().e0(
				resultKey,
				u(),
				BackPressedCallback(this, 4)
			)
		}
		// The tag string equals the shown fragment's class name, and null and 12 are passed to
		// showFragment as they stand.
		BaseFullScreenFragment.showFragment(
			this,
			UserSettingsFragment(),
			"ai.moises.ui.usersettings.UserSettingsFragment",
			null,
			12
		)
	}
}
