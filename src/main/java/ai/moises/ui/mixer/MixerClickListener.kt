/*
 * Handles three kinds of mixer clicks, selected by the type code given at construction. Type 0
 * opens the change-separation option and type 1 opens the upgradability dialog. Both share one 500
 * ms debounce stored in PermissionHelper.lastCheckTime, so a click on either resets the window for
 * the other. Any other type disables the constructor's view for a second and then handles a chords
 * click.
 */
package ai.moises.ui.mixer

import ai.moises.analytics.MixerEvent
import ai.moises.analytics.MixerEvent.ChangeSeparationOpenedEvent.Source
import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.ui.upgradabilitybrieflydisableddialog.UpgradabilityBrieflyDisabledDialogLauncher
import ai.moises.utils.PermissionHelper
import android.os.SystemClock
import android.view.View

class MixerClickListener(
    private val view: View,
    private val fragment: MixerFragment,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // Ignores clicks made less than 500 ms after the previous one
                val canClick = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L
                // The timestamp is updated even for a rejected click, so a run of clicks 400 ms
                // apart never passes. For example, clicks at 0, 400 and 800 ms let only the one at
                // 0 ms through.
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime()
                if (canClick) {
                    fragment.showChangeSeparationOption(Source.Button)
                }
            }
            1 -> {
                val canClick = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime()
                if (canClick) {
                    // The dialog opens only when the fragment has a context and a child fragment
                    // manager. Otherwise the click does nothing.
                    fragment.context?.let {
                        fragment.getChildFragmentManagerOrNull()?.let { fragmentManager ->
                            UpgradabilityBrieflyDisabledDialogLauncher.show(
                                it as Qb.j_2,
                                fragment.viewLifecycleOwner,
                                fragmentManager,
                            )
                        }
                    }
                }
            }
            else -> {
                // The view handled here is the one given to the constructor, not the clicked view
                // passed to onClick.
                this.view.apply {
                    isEnabled = false
                    // ReEnableRunnable is posted to run 1000 ms later. The view stays disabled
                    // until then, which drops repeated chords taps.
                    postDelayed(ReEnableRunnable(1, this), 1000)
                    fragment.handleChordsClick(true)
                }
            }
        }
    }
}
