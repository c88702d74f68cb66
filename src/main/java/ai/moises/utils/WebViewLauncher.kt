/*
 * Shows a WebViewFragment dialog for a URL on the activity of the most recently added registered
 * host, passing the URL as "arg_url".
 */
package ai.moises.utils

import ai.moises.ui.ActivityHost
import androidx.core.os.bundleOf
import app.webview.WebViewFragment

object WebViewLauncher {
    val hosts = mutableSetOf<ActivityHost>()

    fun openUrl(url: String) {
        // With no registered host the URL is dropped without any error.
        val host = hosts.lastOrNull() ?: return
        val fragmentManager = host.activity.supportFragmentManager
        WebViewFragment().apply {
            arguments = bundleOf("arg_url" to url)
        }.show(fragmentManager, "ai.moises.ui.webview.WebViewFragment")
    }
}
