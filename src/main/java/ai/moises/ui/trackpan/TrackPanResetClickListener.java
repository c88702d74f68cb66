package ai.moises.ui.trackpan;

import ai.moises.scalaui.component.textview.ScalaUITextView;
import ai.moises.utils.PermissionHelper;

import android.os.SystemClock;
import android.view.View;

import androidx.lifecycle.q_2;

import kotlinx.coroutines.F_2;

/**
 * Reset handler for the pan screen. Only the fragment is kept, not the text view passed in.
 */
public final class TrackPanResetClickListener implements View.OnClickListener {

    public final TrackPanFragment fragment;

    public TrackPanResetClickListener(ScalaUITextView view, TrackPanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Ignore clicks that come within 500 ms of the previous one
        boolean ready = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L;
        // This static timestamp is shared with other handlers that use it, and it is updated even
        // when the click is dropped.
        PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
        if (ready) {
            fragment.trackStateApplied = false;
            TrackPanViewModel trackpanviewmodel = (TrackPanViewModel) fragment.viewModel.getValue();
            trackpanviewmodel.getClass();
            F_2.f(q_2.m(trackpanviewmodel), null, null, new TrackPanViewModel$reset$1(trackpanviewmodel, null), 3);
        }
    }
}
