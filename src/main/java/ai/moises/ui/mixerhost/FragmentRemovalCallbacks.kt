/*
 * Keeps the pager adapter's fragment reference map in step with destroyed mixer fragments,
 * dropping one entry for each such fragment.
 */
package ai.moises.ui.mixerhost

import ai.moises.ui.mixer.MixerFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class FragmentRemovalCallbacks(
    val adapter: MixerHostPagerAdapter
) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentDestroyed(fm: FragmentManager, fragment: Fragment) {
        val mixerFragment = fragment as? MixerFragment ?: return
        val tag = mixerFragment.tag ?: return
        val fragmentRefs = adapter.fragmentRefs
        // The map key is the tag without its first character
        val idToRemove = tag.substring(1)
        // When no entry has the derived key, it falls back to dropping every reference whose
        // fragment still carries the same tag.
        if (fragmentRefs.remove(idToRemove) != null) return
        fragmentRefs.values.removeAll { it.get()?.tag == tag }
    }
}
