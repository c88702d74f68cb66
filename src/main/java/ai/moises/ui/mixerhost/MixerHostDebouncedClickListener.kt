/*
 * Opens one of two dialogs from the mixer host on click, dropping clicks that come too soon after
 * the last one. The debounce clock is PermissionHelper.lastClickTime, shared with any other code
 * that reads or writes it. Action 0 shows the change separation option sheet in the host's
 * fragment manager, and any other action shows the upgradability dialog in the host's child
 * fragment manager.
 */
package ai.moises.ui.mixerhost

import ai.moises.analytics.MixerEvent
import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.extension.getFragmentManagerOrNull
import ai.moises.ui.changeseparationoption.ChangeSeparationOptionFragment
import ai.moises.ui.upgradabilitybrieflydisableddialog.UpgradabilityBrieflyDisabledDialogLauncher
import ai.moises.utils.PermissionHelper
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper as HiltContextWrapper

class MixerHostDebouncedClickListener(private val anchor: View, private val host: MixerHostFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Ignore clicks that come within 500 ms of the previous one
        val passedDebounceTime = SystemClock.elapsedRealtime() - PermissionHelper.lastClickTime >= 500L
        // The stamp is written on every click, ignored ones included, so a burst keeps pushing the
        // window out: taps at 0, 300 and 700 ms pass, fail (300 < 500) and fail again (700 - 300 =
        // 400 < 500).
        PermissionHelper.lastClickTime = SystemClock.elapsedRealtime()
        when (action) {
            0 -> {
                if (passedDebounceTime) {
                    host.getFragmentManagerOrNull()?.let { fragmentManager ->
                        val source = MixerEvent.ChangeSeparationOpenedEvent.Source.Icon
                        val tag = ai.moises.ui.changeseparationoption.ChangeSeparationOptionFragment::class.java.canonicalName
                        // Looking up the class-name tag first keeps a second sheet from being
                        // shown while one is already attached.
                        if (fragmentManager.findFragmentByTag(tag) == null) {
                            val fragment = ai.moises.ui.changeseparationoption.ChangeSeparationOptionFragment()
                            val args = Bundle()
                            // The sheet receives Icon as its source through the "arg_source"
                            // argument.
                            args.putSerializable("arg_source", source)
                            fragment.arguments = args
                            fragment.show(fragmentManager, tag)
                        }
                    }
                }
            }
            else -> {
                if (passedDebounceTime) {
                    // Nothing opens when the host has no context or no child fragment manager; the
                    // launcher also expects the context to be Hilt's fragment context wrapper, and
                    // the cast throws for any other context.
                    host.context?.let { context ->
                        host.getChildFragmentManagerOrNull()?.let { fragmentManager ->
                            UpgradabilityBrieflyDisabledDialogLauncher.show(context as HiltContextWrapper, host.viewLifecycleOwner, fragmentManager)
                        }
                    }
                }
            }
        }
    }
}
