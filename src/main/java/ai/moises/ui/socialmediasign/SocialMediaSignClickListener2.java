/*
 * Click listener for the social sign-in screen, shared by several views through its kind value.
 * Every kind first applies a 500 ms debounce on the static PermissionHelper.lastCheckTime. It then
 * either dismisses the enclosing dialog or passes the chosen provider and the host activity to the
 * fragment's view model. Because that timestamp is shared, a tap handled by any listener that uses
 * it, SubmitClickListener included, blocks the others for 500 ms.
 */
package ai.moises.ui.socialmediasign;

import ai.moises.auth.authstrategy.AuthStrategyQualifier;
import ai.moises.utils.PermissionHelper;

import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * kind 0 dismisses the parent dialog. kind 1 signs in with Facebook, kind 2 with Google, and any
 * other kind with Twitter.
 */
public final class SocialMediaSignClickListener2 implements View.OnClickListener {
    /**
     * Fixed at construction, so one instance always performs the same action.
     */
    public final int kind;
    public final SocialMediaSignFragment fragment;

    public SocialMediaSignClickListener2(View view, SocialMediaSignFragment socialMediaSignFragment, int kind) {
        this.kind = kind;
        this.fragment = socialMediaSignFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean clickAllowed;
        // Shared by the three sign-in branches and always assigned before it is read.
        AppCompatActivity authResultListener;
        boolean clickAllowed2;
        boolean clickAllowed3;
        // Each case ignores clicks that come within 500 ms of the previous one
        switch (this.kind) {
            case 0:
                long now = SystemClock.elapsedRealtime();
                // Example: a tap at 1000 ms after one at 700 ms gives 300, under 500, so it is
                // dropped and lastCheckTime moves to 1000.
                if (now - PermissionHelper.lastCheckTime >= 500) {
                    clickAllowed3 = true;
                } else {
                    clickAllowed3 = false;
                }
                // Set after the comparison and even for dropped taps, so taps that keep coming
                // under 500 ms apart stay blocked.
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
                if (clickAllowed3) {
                    // With no parent dialog the tap does nothing, though it still counts toward
                    // the debounce.
                    DialogFragment parentDialog = SocialMediaSignFragmentKt.findParentDialog(this.fragment);
                    if (parentDialog != null) {
                        parentDialog.dismiss();
                    }
                    break;
                }
                break;
            case 1:
                long now2 = SystemClock.elapsedRealtime();
                if (now2 - PermissionHelper.lastCheckTime >= 500) {
                    clickAllowed2 = true;
                } else {
                    clickAllowed2 = false;
                }
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
                if (clickAllowed2) {
                    // The activity is read at click time, so a fragment no longer attached gets
                    // null and the click is dropped.
                    SocialMediaSignFragment socialMediaSignFragment = this.fragment;
                    FragmentActivity activity = socialMediaSignFragment.getActivity();
                    // Sign-in needs the host activity to be an AppCompatActivity. Otherwise
                    // the click is dropped but still counts toward the 500 ms window.
                    if (activity instanceof AppCompatActivity) {
                        authResultListener = (AppCompatActivity) activity;
                    } else {
                        authResultListener = null;
                    }
                    if (authResultListener != null) {
                        socialMediaSignFragment.getViewModel().performAuth(AuthStrategyQualifier.Facebook, authResultListener);
                        break;
                    }
                }
                break;
            case 2:
                long now3 = SystemClock.elapsedRealtime();
                if (now3 - PermissionHelper.lastCheckTime >= 500) {
                    clickAllowed = true;
                } else {
                    clickAllowed = false;
                }
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
                if (clickAllowed) {
                    SocialMediaSignFragment socialMediaSignFragment2 = this.fragment;
                    FragmentActivity activity2 = socialMediaSignFragment2.getActivity();
                    // Same activity check as the Facebook branch: a host that is not an
                    // AppCompatActivity drops the Google request silently.
                    if (activity2 instanceof AppCompatActivity) {
                        authResultListener = (AppCompatActivity) activity2;
                    } else {
                        authResultListener = null;
                    }
                    if (authResultListener != null) {
                        socialMediaSignFragment2.getViewModel().performAuth(AuthStrategyQualifier.Google, authResultListener);
                        break;
                    }
                }
                break;
            default:
                long now4 = SystemClock.elapsedRealtime();
                // elapsedRealtime counts from boot and does not jump with wall-clock changes, so
                // the 500 ms window holds across time changes.
                if (now4 - PermissionHelper.lastCheckTime >= 500) {
                    clickAllowed = true;
                } else {
                    clickAllowed = false;
                }
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
                if (clickAllowed) {
                    SocialMediaSignFragment socialMediaSignFragment3 = this.fragment;
                    FragmentActivity activity3 = socialMediaSignFragment3.getActivity();
                    // Mirrors the Google branch; only the qualifier differs.
                    if (activity3 instanceof AppCompatActivity) {
                        authResultListener = (AppCompatActivity) activity3;
                    } else {
                        authResultListener = null;
                    }
                    if (authResultListener != null) {
                        socialMediaSignFragment3.getViewModel().performAuth(AuthStrategyQualifier.Twitter, authResultListener);
                        break;
                    }
                }
                break;
        }
    }
}
