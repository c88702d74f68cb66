/*
 * Reset click handler for the pan screen: once past the shared 500 ms debounce, it calls
 * setTrackStateApplied(false) on the fragment and launches ResetKt.reset on the view model's
 * coroutine scope.
 */
package ai.moises.ui.trackpan;

import ai.moises.scalaui.component.textview.ScalaUITextView;
import ai.moises.utils.PermissionHelper;

import android.os.SystemClock;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class TrackPanResetClickListener implements View.OnClickListener {

    public final TrackPanFragment fragment;

    /**
     * The text view argument is not kept.
     */
    public TrackPanResetClickListener(ScalaUITextView view, TrackPanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Ignore clicks that come within 500 ms of the previous one
        boolean ready = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L;
        // Updated on every tap, so a run of taps less than 500 ms apart keeps being ignored.
        PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
        if (ready) {
            fragment.setTrackStateApplied(false);
            TrackPanViewModel trackpanviewmodel = fragment.getViewModel();
            // The launch returns at once; reset runs in viewModelScope, which is cancelled when
            // the view model is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(trackpanviewmodel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> ResetKt.reset(trackpanviewmodel, continuation));
        }
    }
}
