/*
 * Zero-argument action that opens the help center page through WebViewLauncher.
 */
package ai.moises.ui.premiumgate

import ai.moises.utils.WebViewLauncher

internal object OpenHelpCenter : Function0<Unit> {
    override fun invoke() {
        WebViewLauncher.openUrl("https://help.example")
    }
}
