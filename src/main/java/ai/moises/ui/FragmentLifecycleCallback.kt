package ai.moises.ui

import android.content.Context
import androidx.fragment.app.Fragment

import androidx.fragment.app.FragmentManager

class FragmentLifecycleCallback(val activity: MainActivity) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
        // The fragment's fully qualified class name is handed to attachedFragmentName.
        val name = f.javaClass.name
        activity.mainViewModel.attachedFragmentName.value = name
    }
}
