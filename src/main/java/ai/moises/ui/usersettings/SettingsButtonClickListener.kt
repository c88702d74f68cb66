/*
 * Handles clicks on two settings controls, chosen by clickType. Type 0 opens a confirm dialog for
 * freeing device storage, throttled through the shared PermissionHelper.lastCheckTime. Any other
 * type disables the image button, posts a runnable 1000 ms later and sends an empty close result
 * to the parent fragment manager.
 */
package ai.moises.ui.usersettings

import ai.moises.ui.DialogHelper
import ai.moises.ui.common.SettingItemView
import ai.moises.ui.editsection.EnableButtonRunnable
import ai.moises.utils.PermissionHelper
import android.os.SystemClock
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.os.bundleOf

class SettingsButtonClickListener(
    private val view: View,
    private val fragment: UserSettingsFragment,
    private val clickType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                // Ignore clicks that follow the previous one within 500 ms
                val isClickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L
                // The timestamp is updated even when the click is rejected, so clicks that keep
                // arriving less than 500 ms apart are all ignored after the first.
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime()
                if (isClickAllowed) {
                    val settingItemView = view as SettingItemView
                    // The confirm callback comes from the fragment, so the storage cleanup itself
                    // is handled there rather than in this listener.
                    DialogHelper.showConfirmDialog(
                        settingItemView.context,
                        fragment.childFragmentManager,
                        2132017779,
                        2132018269,
                        2132017574,
                        "free_up_device_storage",
                        fragment.freeUpDeviceStorageCallback
                    )
                }
            }
            else -> {
                val appCompatImageButton = view as AppCompatImageButton
                // The button is disabled before the result is sent, so a second tap within the
                // 1000 ms delay cannot post the close result again.
                appCompatImageButton.isEnabled = false
                appCompatImageButton.postDelayed(EnableButtonRunnable(appCompatImageButton, 6), 1000L)
                fragment.parentFragmentManager.setFragmentResult("close_clicked_result", bundleOf())
            }
        }
    }

}
