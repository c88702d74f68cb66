/*
 * Handles clicks on the admin screen's buttons, with the integer type choosing the behaviour.
 * Types 0 and 2, and any other value, navigate from the admin screen to the audio separator, chord
 * tracker and stem recorder screens through the fragment's NavController. Type 1 sends a back
 * press to the host activity. Every branch first passes a 500 ms debounce on
 * PermissionHelper.lastCheckTime.
 */
package ai.moises.ui.adminscreen;

import ai.moises.R;
import ai.moises.extension.ExtensionsKt;
import ai.moises.utils.PermissionHelper;

import android.os.SystemClock;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

public final class AdminScreenClickListener implements View.OnClickListener {
    /**
     * Values outside 0 to 2 fall into the default branch and open the stem recorder.
     */
    public final int type;
    /**
     * Supplies the NavController for the navigation branches and the activity for the back branch.
     */
    public final AdminScreenFragment fragment;

    public AdminScreenClickListener(View view, AdminScreenFragment adminScreenFragment, int i) {
        this.fragment = adminScreenFragment;
        this.type = i;
    }

    // Each case ignores clicks that come within 500 ms of the previous one.
    @Override
    public final void onClick(View view) {
        // All cases share PermissionHelper.lastCheckTime with other listeners, so a recent tap
        // elsewhere can block these. Rejected taps still reset the timestamp.
        switch (this.type) {
            case 0: {
                boolean clickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L;
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
                if (clickAllowed) {
                    // findNavController throws IllegalStateException if the fragment has no
                    // navigation host; the two nulls pass no arguments and no navigation options.
                    androidx.navigation.fragment.NavHostFragment.findNavController(this.fragment).navigate(R.id.action_adminScreenFragment_to_audioSeparatorScreenFragment, null, null);
                    return;
                }
                return;
            }
            case 1: {
                boolean clickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L;
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
                if (clickAllowed) {
                    AdminScreenFragment adminScreenFragment = this.fragment;
                    // Only forces a NullPointerException if the fragment field is null.
                    adminScreenFragment.getClass();
                    ComponentActivity activity = adminScreenFragment.getActivity();
                    // A detached fragment has no activity, so the tap is consumed and nothing
                    // happens.
                    if (activity != null) {
                        OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                        if (onBackPressedDispatcher != null) {
                            // Going through the dispatcher lets registered back callbacks handle
                            // the event before the default back behaviour.
                            onBackPressedDispatcher.onBackPressed();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 2: {
                boolean clickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L;
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
                if (clickAllowed) {
                    // Same call shape as case 0, with only the destination action id changed.
                    androidx.navigation.fragment.NavHostFragment.findNavController(this.fragment).navigate(R.id.action_adminScreenFragment_to_chordTrackerScreenFragment, null, null);
                    return;
                }
                return;
            }
            default: {
                boolean clickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L;
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
                if (clickAllowed) {
                    androidx.navigation.fragment.NavHostFragment.findNavController(this.fragment).navigate(R.id.action_adminScreenFragment_to_stemRecorderFragment, null, null);
                    return;
                }
                return;
            }
        }
    }
}
