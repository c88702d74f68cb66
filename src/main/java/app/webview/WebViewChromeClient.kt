/*
 * Shows page loading in the fragment's views. Progress updates move the progress bar, which fades
 * out when loading completes. A received title fades the title text out before an end action runs.
 * Every view is read through the fragment's binding, so callbacks must arrive only after the
 * fragment has created its view.
 */
package app.webview

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import ai.moises.extension.fadeOut
import ai.moises.scalaui.component.textview.ScalaUITextView
import app.billing.TitleAnimationEndAction
import app.queue.AnimationStartAction

class WebViewChromeClient(
    val fragment: WebViewFragment
) : WebChromeClient() {

    override fun onProgressChanged(
        view: WebView?,
        newProgress: Int
    ) {
        super.onProgressChanged(view, newProgress)
        (fragment.binding.tertiary as ProgressBar).progress = newProgress

        // Only exactly 100 starts the fade, so a load that stops at 99 leaves the bar visible.
        if (newProgress == 100) {
            (fragment.binding.tertiary as ProgressBar).fadeOut()
        }
    }

    override fun onReceivedTitle(
        view: WebView?,
        title: String?
    ) {
        super.onReceivedTitle(view, title)

        // A null title is ignored, which leaves the earlier text in place (at first the URL set by
        // the fragment).
        if (title != null) {
            with(fragment.binding.quaternary as ScalaUITextView) {
                // Fades the text to transparent over 300 ms, then gives this view, the fragment
                // and the title to the end action.
                animate().alpha(0f).setDuration(300L)
                    .withStartAction(AnimationStartAction(1))
                    .withEndAction(
                        TitleAnimationEndAction(
                            this,
                            5,
                            fragment,
                            title,
                        )
                    ).start()
            }
        }

    }
}
