/*
 * Links each subscription tier to the string resource for its badge label and the colour resource
 * for its badge.
 */
package ai.moises.ui.common

import ai.moises.R
import androidx.annotation.ColorRes
import androidx.annotation.StringRes

enum class SubscriptionTypeAssets(
    @StringRes val titleRes: Int,
    @ColorRes val colorRes: Int,
) {
    Free(R.string.premium_subscription_badge_free, R.color.ref_color_neutrals_700),
    Premium(R.string.premium_subscription_badge_premium, R.color.premium_plan_85700),
    Pro(R.string.premium_subscription_badge_pro, R.color.ref_color_wine_200);

    companion object
}
