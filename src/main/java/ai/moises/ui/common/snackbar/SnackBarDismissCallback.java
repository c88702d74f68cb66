/*
 * Handles a snackbar dismiss event by deferring follow-up work on the owning dialog fragment until
 * that fragment is resumed.
 */
package ai.moises.ui.common.snackbar;

import ai.moises.extension.ExtensionsKt;

import bottombar.SnackBarDismissEvent;
import bottombar.SnackBarEvent;

public final class SnackBarDismissCallback {

    public final SnackBarDialogFragment snackBarFragment;

    public SnackBarDismissCallback(SnackBarDialogFragment snackBarFragment) {
        this.snackBarFragment = snackBarFragment;
    }

    public final void onDismissed(SnackBarEvent event) {
        // The cast means only dismiss events may reach this callback; any other SnackBarEvent
        // subtype throws ClassCastException here.
        SnackBarDismissEvent dismissEvent = (SnackBarDismissEvent) event;
        SnackBarDialogFragment snackBarFragment = this.snackBarFragment;
        ExtensionsKt.doWhenFragmentResumed(snackBarFragment, new SnackBarDialogFragment$showSnackBar$2$onDismissed$1(snackBarFragment));
    }
}
