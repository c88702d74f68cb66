/*
 * Handles taps on setting rows by position: 0 marks the chords settings as opened and sends the
 * chord notation result to the fragment, and any other position asks the view model to validate a
 * multiple-section edit. The debounce time is kept in PermissionHelper.lastCheckTime, so it is
 * shared with any other code that writes that field.
 */
package ai.moises.ui.songsettings

import ai.moises.ui.common.SettingItemView
import ai.moises.ui.mixerhost.sectioneditvalidation.SectionEditValidationRequest
import ai.moises.utils.PermissionHelper
import android.os.SystemClock
import android.view.View
import androidx.core.os.bundleOf

/**
 * Click listener for setting rows that ignores clicks made within 500 ms of the previous one.
 */
class DebouncedSettingClickListener(
    view: SettingItemView,
    private val fragment: SongSettingsFragment,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTimeMillis = SystemClock.elapsedRealtime()
        val isClickAllowed = currentTimeMillis - PermissionHelper.lastCheckTime >= 500L
        // The time is stored even when a click is rejected, so taps every 300 ms keep pushing the
        // window forward and none pass after the first.
        PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime()

        if (isClickAllowed) {
            when (position) {
                0 -> {
                    fragment.viewModel.markChordsSettingsWasOpened()
                    fragment.sendFragmentResult(bundleOf(), "chord_notation_clicked_result")
                }
                else -> {
                    val viewModel = fragment.viewModel
                    val request = SectionEditValidationRequest(
                        SectionEditValidationRequest.SectionEditType.Multiple,
                        null
                    )
                    viewModel.validateSectionEdit(request)
                }
            }
        }
    }
}
