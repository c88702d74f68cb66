package ai.moises.ui.defaultseparationoption;

import ai.moises.utils.PermissionHelper;

import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.lifecycle.q_2;

import kotlinx.coroutines.F_2;

/**
 * Click handler whose behaviour depends on action: 0 starts setupDefaultSeparationOption on the
 * view model's scope and then makes the r().T() call, and every other value only makes that call.
 * The view argument is not kept.
 */
public final class DefaultSeparationOptionClickListener implements View.OnClickListener {

    public final DefaultSeparationOptionFragment fragment;
    public final int action;

    public DefaultSeparationOptionClickListener(AppCompatImageButton view, DefaultSeparationOptionFragment fragment, int action) {
        super();
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0: {

                // Ignore clicks that come within 500 ms of the previous one.
                boolean shouldExecute = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500;
                // The timestamp is updated even when a click is dropped, so taps that keep coming
                // under 500 ms apart stay ignored. The timestamp lives in PermissionHelper, so any
                // other listener that uses it also blocks this one.
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
                if (shouldExecute) {
                    DefaultSeparationOptionViewModel viewModel = this.fragment.getViewModel();
                    F_2.f(q_2.m(viewModel), null, null,
                            new DefaultSeparationOptionViewModel$setupDefaultSeparationOption$1(
                                    viewModel,
                                    null
                            ), 3
                    );

                    // The coroutine is launched before this check, so it still runs when T() is
                    // skipped.
                    if (this.fragment.r().F() > 0) {
                        this.fragment.r().T();
                    }
                }
                return;
            }
            default: {
                boolean shouldExecute = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500;
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
                if (shouldExecute) {
                    if (this.fragment.r().F() > 0) {
                        this.fragment.r().T();
                    }
                }
                return;
            }
        }
    }
}
