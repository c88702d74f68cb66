package app.billing

import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * End action of the web view title's fade-out (kind 5): shows the received [title] and fades the
 * title view back in over the same 300 ms.
 */
class TitleAnimationEndAction(
    val titleView: TextView,
    val kind: Int,
    val fragment: Fragment,
    val title: String,
) : Runnable {
    override fun run() {
        titleView.text = title
        titleView.animate().alpha(1f).setDuration(300L).start()
    }
}
