/*
 * Maps each failure variant of the manage-subscription dialog to its title and description string
 * resources. The launcher reads them to fill the dialog's text.
 */
package ai.moises.ui.common.managesubscriptionfaileddialog

import ai.moises.R
import androidx.annotation.StringRes

class ManageSubscriptionFailedDialog {
    /**
     * Each constant carries its own pair of string resource ids, so adding a variant only needs
     * two new strings.
     */
    enum class Type(
        @StringRes val titleRes: Int,
        @StringRes val descriptionRes: Int
    ) {
        Web(
            titleRes = R.string.dialog_manage_subscription_failed_title_web,
            descriptionRes = R.string.dialog_manage_subscription_failed_description_web
        ),
        Apple(
            titleRes = R.string.dialog_manage_subscription_failed_title_apple,
            descriptionRes = R.string.dialog_manage_subscription_failed_description_apple
        )
    }
}
