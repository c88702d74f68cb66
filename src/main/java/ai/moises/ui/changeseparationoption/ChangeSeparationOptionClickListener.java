package ai.moises.ui.changeseparationoption;

import ai.moises.utils.PermissionHelper;

import android.os.SystemClock;
import android.view.View;

import androidx.lifecycle.q_2;

import kotlinx.coroutines.F_2;

/**
 * Debounced listener for the separation option screen. Type 0 changes the option, and any other
 * type closes the screen.
 */
public final class ChangeSeparationOptionClickListener implements View.OnClickListener {
    // 0: change the separation option, any other value: close the screen
    public final int type;
    public final ChangeSeparationOptionFragment fragment;

    public ChangeSeparationOptionClickListener(View view, ChangeSeparationOptionFragment changeSeparationOptionFragment, int type) {
        this.type = type;
        this.fragment = changeSeparationOptionFragment;
    }

    @Override
    public final void onClick(View view) {
        // Ignore clicks that come within 500 ms of the previous one
        boolean clickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500;
        // Shared static debounce timestamp, also set when the click is rejected.
        PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
        if (clickAllowed) {
            switch (type) {
                // Only this branch uses the view model; the confirmation step is passed along with
                // the view model's dispatcher, and onClick returns right away.
                case 0: {
                    ChangeSeparationOptionViewModel viewModel = this.fragment.getViewModel();
                    viewModel.getClass();
                    F_2.f(q_2.m(viewModel), viewModel.dispatcher, null, new ChangeSeparationOptionViewModel$changeSeparationWithConfirmation$1(viewModel, null), 2);
                    return;
                }
                default:
                    this.fragment.i0();
                    return;
            }
        }
    }
}
