package ai.moises.ui

import androidx.fragment.app.FragmentManager

class FragmentLifecycleCallback(val activity: MainActivity) : androidx.fragment.app.Q_2() {

    override fun a(fm: FragmentManager, f: androidx.fragment.app.y_2, context: androidx.fragment.app.D) {
        // The fragment's fully qualified class name is handed to newPaywallState.
        val name = f.javaClass.name
        activity.mainViewModel.newPaywallState.l(name)
    }
}
