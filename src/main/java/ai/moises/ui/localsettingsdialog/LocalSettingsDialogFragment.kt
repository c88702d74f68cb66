/*
 * Hosts SongSettingsFragment as a child of a dialog and passes the child fragments' results up to
 * this dialog's parent. In onViewCreated it first registers one listener per result key on the
 * child fragment manager. Each listener re-posts the request key and bundle on the parent fragment
 * manager. It then sets the settings content, adds a back-stack listener and makes cancelling
 * dismiss the dialog. The listeners are bound to viewLifecycleOwner, so they are removed when the
 * view is destroyed.
 */
package ai.moises.ui.localsettingsdialog

import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.ui.basebottomsheetdialog.BottomSheetDelayedAction
import ai.moises.ui.songsettings.SongSettingsFragment
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LocalSettingsDialogFragment : HiltLocalSettingsDialogFragment() {

    private val viewModel: LocalSettingsViewModel by viewModels()

    /**
     * Only results under these keys reach the parent; a result a child posts under any other key
     * stays in the child fragment manager.
     */
    private val resultKeys = arrayOf(
        "reset_button_clicked_result",
        "export_button_clicked_result",
        "count_in_button_result",
        "display_chord_updated_result",
        "play_on_repeat_updated_result",
        "task_change_clicked_result",
        "chord_notation_clicked_result",
        "section_edit_success_result",
        "section_edit_error_result",
        "trim_button_result",
        "view_instructions_result",
        "blocked_value_clicked_result",
        "DRAGGING_STATE_CHANGED_RESULT",
        "ON_TRIM_FINISHED_RESULT",
        "MIX_EXPORT_SHARE_RESULT",
        "EXPORT_MEDIA_TYPE_SELECTOR_RESULT",
        "EXPORT_EXTENSION_RESULT",
        "EXPORT_ORIGINAL_RECORDING_RESULT",
        "chord_notation_click_notation"
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When getChildFragmentManagerOrNull returns null, that key is skipped without a listener.
        resultKeys.forEach { resultKey ->
            getChildFragmentManagerOrNull()?.setFragmentResultListener(resultKey, viewLifecycleOwner) { requestKey, bundle ->
                // Forwards results of the hosted fragments to the parent
                parentFragmentManager.setFragmentResult(requestKey, bundle)
            }
        }
        setFragmentContent(SongSettingsFragment(), "ai.moises.ui.songsettings.SongSettingsFragment", false, null)

        getChildFragmentManagerOrNull()?.addOnBackStackChangedListener(BottomSheetDelayedAction(this, 1))
        dialog?.setOnCancelListener { dismiss() }
    }

}
