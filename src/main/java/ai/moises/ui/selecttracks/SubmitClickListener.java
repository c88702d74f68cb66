/*
 * Click listener for the submit button that asks the fragment's view model to submit the task,
 * debounced through the shared static PermissionHelper.lastCheckTime.
 */
package ai.moises.ui.selecttracks;

import ai.moises.scalaui.component.button.ScalaUIButton;
import ai.moises.utils.PermissionHelper;

import android.os.SystemClock;
import android.view.View;


public final class SubmitClickListener implements View.OnClickListener {
    public final SelectTracksFragment fragment;

    public SubmitClickListener(ScalaUIButton scalaUIButton, SelectTracksFragment selectTracksFragment) {
        this.fragment = selectTracksFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean clickAllowed;
        long now = SystemClock.elapsedRealtime();
        // Ignore clicks that come within 500 ms of the previous one
        if (now - PermissionHelper.lastCheckTime >= 500) {
            clickAllowed = true;
        } else {
            clickAllowed = false;
        }
        // The timestamp is updated even for a rejected tap, so taps at 0, 400 and 800 ms submit
        // only once: 400 is rejected and resets the time, and 800 minus 400 is still under 500.
        // Because the field is shared, taps on other listeners that use it also block this one.
        PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
        if (clickAllowed) {
            SelectTracksViewModel viewModel = this.fragment.getViewModel();
            viewModel.submitTask();
        }
    }
}
