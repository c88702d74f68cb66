/*
 * Runs one of two deferred jobs chosen by mode, casting the untyped payload and target to what
 * that mode expects, so arguments of the wrong type throw. Mode 0 shows the track separation
 * tooltip on the host fragment.
 */
package ai.moises.ui.mixerhost

import ai.moises.scalaui.component.tooltip.ScalaUIPopupTooltip

class MixerHostTaskRunnable(private val mode: Int, private val payload: Any?, private val target: Any?) : Runnable {
    override fun run() {
        when (mode) {
            0 -> (payload as MixerHostFragment).showTrackSeparationTooltip(target as ScalaUIPopupTooltip)
            else -> {
                val adapter = target as MixerHostViewPagerAdapter
                // The optional task runs first, so any items it removes are already gone when the
                // stale references are pruned.
                val task = payload as Runnable?
                task?.run()
                // Drop fragment references whose items are no longer in the list
                adapter.fragmentRefs.keys.removeAll { key -> !adapter.containsItem(key) }
            }
        }
    }
}
