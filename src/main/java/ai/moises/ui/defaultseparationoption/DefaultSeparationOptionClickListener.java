package ai.moises.ui.defaultseparationoption;

import ai.moises.utils.PermissionHelper;

import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Click handler whose behaviour depends on action: 0 starts setupDefaultSeparationOption on the
 * view model's scope and then pops the parent back stack, and every other value only pops it.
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
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> SetupDefaultSeparationOptionKt.setupDefaultSeparationOption(viewModel, continuation));

                    // The coroutine is launched before this check, so it still runs when the pop is
                    // skipped.
                    if (this.fragment.getParentFragmentManager().getBackStackEntryCount() > 0) {
                        this.fragment.getParentFragmentManager().popBackStack();
                    }
                }
                return;
            }
            default: {
                boolean shouldExecute = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500;
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
                if (shouldExecute) {
                    if (this.fragment.getParentFragmentManager().getBackStackEntryCount() > 0) {
                        this.fragment.getParentFragmentManager().popBackStack();
                    }
                }
                return;
            }
        }
    }
}
