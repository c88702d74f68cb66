package listeners

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

/**
 * A fragment result listener that a screen registers with its [kind]. Kind 20 is the notification
 * centre's, for its child dialogs' "CANCEL_ACTION_RESULT": no screen sends that result and no line
 * shows what it should do, so it does nothing.
 */
class FragmentResultAdapter(private val target: Any, private val kind: Int) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) = Unit
}
