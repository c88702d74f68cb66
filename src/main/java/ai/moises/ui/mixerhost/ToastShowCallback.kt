package ai.moises.ui.mixerhost

import androidx.fragment.app.Fragment

/**
 * Runs [onCanShow] once the fragment is resumed.
 */
private class ToastShowCallback(private val onCanShow: () -> Unit) : (Fragment) -> Unit {
    /**
     * The fragment argument is ignored; each call runs onCanShow exactly once.
     */
    override fun invoke(hostFragment: Fragment) {
        onCanShow()
    }
}
