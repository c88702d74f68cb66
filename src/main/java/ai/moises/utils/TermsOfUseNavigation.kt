/*
 * Callback that opens the terms of service link through WebViewLauncher.
 */
package ai.moises.utils

import ai.moises.data.model.LinkItem

internal object TermsOfUseNavigation : () -> Unit {

    override fun invoke() {
        WebViewLauncher.openUrl(LinkItem.TermsOfService.url)
    }

}
