/*
 * Callback that opens the privacy policy link through WebViewLauncher.
 */
package ai.moises.utils

import ai.moises.data.model.LinkItem

internal object PrivacyPolicyNavigation : () -> Unit {

    override fun invoke() {
        WebViewLauncher.openUrl(LinkItem.PrivacyPolicy.url)
    }

}
