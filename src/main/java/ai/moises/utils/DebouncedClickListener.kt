/*
 * Kind 0 opens the terms of use, and any other kind opens the privacy policy. Both kinds read and
 * write the one shared ClickDebounce.lastClickTime, so a tap on either link blocks a tap on the
 * other for 500 ms.
 */
package ai.moises.utils

import android.os.SystemClock
import android.view.View

/**
 * Runs one of [owner]'s navigations, ignoring clicks that come less than 500 ms after the previous one.
 */
internal class DebouncedClickListener(
    val owner: TermsOfUseSpannableText, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val shouldClick = SystemClock.elapsedRealtime() - ClickDebounce.lastClickTime >= 500L
                // The time is stored even when the click is ignored, so taps that keep coming less
                // than 500 ms apart are all dropped.
                ClickDebounce.lastClickTime = SystemClock.elapsedRealtime()
                if (shouldClick) {
                    this.owner.termsOfUseNavigation()
                }
            }
            else -> {
                val shouldClick = SystemClock.elapsedRealtime() - ClickDebounce.lastClickTime >= 500L
                ClickDebounce.lastClickTime = SystemClock.elapsedRealtime()
                if (shouldClick) {
                    this.owner.privacyPolicyPolicyNavigation()
                }
            }
        }
    }
}
