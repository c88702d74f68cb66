/*
 * Click listener that runs one of four actions, chosen by kind, on payload, each behind a 500 ms
 * debounce. Every kind reads and writes the shared PermissionHelper.lastCheckTime, so the window
 * spans all instances and kinds: a tap on one debounced control blocks a tap on another within 500
 * ms. payload must be the type each kind casts it to, or the cast throws ClassCastException.
 */
package ai.moises.ui.common

import ai.moises.data.model.PurchaseSource
import ai.moises.ui.common.subdivisionnotavailablealert.SubdivisionNotAvailableAlertDialogFragment
import ai.moises.ui.songslist.SongsListPagingHandler
import ai.moises.utils.PermissionHelper
import android.os.SystemClock
import android.view.View

class DebouncedClickListener (val kind: Int, view: View, val payload: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (this.kind) {
            0 -> {
                val allowed = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500
                // The timestamp is stored even when the tap is rejected, so steady rapid taps keep
                // extending the block: with taps at 0, 400 and 800 ms only the first runs, since
                // each gap is 400 ms.
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime()
                if (allowed) {
                    val actionListener = (this.payload as EmptyLibraryMessage).actionListener
                    if (actionListener != null) {
                        // Assumes the action listener is a SongsListPagingHandler; nothing opens
                        // when its fragment yields no main activity.
                        val activity = (actionListener as SongsListPagingHandler).fragment.findMainActivity()
                        activity?.showPremiumScreen(PurchaseSource.EmptyLibraryMessage)
                    }
                }
            }
            1 -> {
                val allowed = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime()
                if (allowed) {
                    val dialog = this.payload as ActionDialogView
                    // Cancels first so the dialog is already closing by the time the action
                    // callback runs.
                    dialog.alertDialog.cancel()
                    dialog.onActionButtonClicked.invoke()
                }
            }
            2 -> {
                val allowed = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime()
                if (allowed) {
                    val controls = this.payload as MetronomeControls
                    // The alert is shown only while the signature is disabled, once for every
                    // listener whose fragment still has an activity.
                    if (!controls.metronomeSignatureEnabled) {
                        for (listener in controls.listeners) {
                            val activity = listener.fragment.activity
                            if (activity != null) {
                                val supportFragmentManager = activity.supportFragmentManager
                                if (supportFragmentManager != null) {
                                    SubdivisionNotAvailableAlertDialogFragment().show(
                                        supportFragmentManager,
                                        "ai.moises.ui.common.subdivisionnotavailablealert.SubdivisionNotAvailableAlertDialogFragment"
                                    )
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                val allowed = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime()
                if (allowed) {
                    (this.payload as () -> Unit).invoke()
                }
            }
        }
    }
}
