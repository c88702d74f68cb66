package ai.moises.ui.mixerhost

import ai.moises.ui.mixer.MixerFragment
import java.lang.ref.WeakReference

// Keeps every fragment reference whose fragment tag differs from the given tag.
internal class RemoveFragmentFromTasksFragmentFilter(
    private val tag: String
) : Function1<WeakReference<MixerFragment>, Boolean> {
    override fun invoke(it: WeakReference<MixerFragment>): Boolean {
        val mixerFragment = it.get()
        return if (mixerFragment != null) {
            // A live fragment is kept unless its tag equals the given one.
            mixerFragment.tag != tag
        } else {
            // tag is never null, so cleared references are always kept.
            tag != null
        }
    }
}
