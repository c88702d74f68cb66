/*
 * Lists the destructive actions, each holding the icon and string resources to show for it: title,
 * description, and the primary and secondary action labels.
 */
package ai.moises.ui.common.destructiveactiondialog

import ai.moises.R
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

enum class DestructiveActionType(
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    @StringRes val description: Int,
    @StringRes val primaryAction: Int,
    @StringRes val secondaryAction: Int
) {
    /**
     * This is the only action, used for deleting a recording.
     */
    DELETE_RECORDING(
        R.drawable.ic_mike_x,
        R.string.delete_recording,
        R.string.delete_recording_description,
        R.string.delete_recording_primary,
        R.string.delete_recording_secondary
    )
}
