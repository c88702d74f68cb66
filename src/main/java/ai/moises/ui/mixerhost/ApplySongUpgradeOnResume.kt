/*
 * Captures the task that is playing, releases the song, then watches the current-task LiveData on
 * the host fragment's view lifecycle and applies the song upgrade to the captured task once that
 * value becomes null.
 */
package ai.moises.ui.mixerhost

import ai.moises.extension.observeWhen
import androidx.fragment.app.Fragment

internal class ApplySongUpgradeOnResume(private val fragment: MixerHostFragment) : Function1<Fragment, Unit> {
    override fun invoke(hostFrag: Fragment) {
        // With no current task this returns before releasing anything; the task is read first
        // because the observer below only acts after the value has been cleared.
        val originalTask = fragment.mixerHostViewModel.currentTaskLiveData.value ?: return
        fragment.mixerHostViewModel.releaseCurrentSong()

        // Once the current song is released, apply the upgrade to the task that was playing.
        fragment.mixerHostViewModel.currentTaskLiveData.observeWhen(
            condition = SongUpgradeTaskNullCheck,
            owner = hostFrag.viewLifecycleOwner,
            observer = fun(nullableTask) {
                if (nullableTask == null) {
                    fragment.upgradabilityViewModel.value.applySongUpgrade(originalTask)
                }
            }
        )
    }
}
