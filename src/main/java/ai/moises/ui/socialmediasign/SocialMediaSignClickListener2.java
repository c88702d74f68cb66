package ai.moises.ui.socialmediasign;

import ai.moises.auth.authstrategy.AuthStrategyQualifier;
import ai.moises.extension.ExtensionsKt;
import ai.moises.utils.PermissionHelper;

import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.D;
import androidx.fragment.app.n_2;

import f2.AuthResultListener;

/**
 * kind 0 calls i0 on the parent dialog. kind 1 signs in with Facebook, kind 2 with Google, and any
 * other kind with Twitter.
 */
public final class SocialMediaSignClickListener2 implements View.OnClickListener {
    public final int kind;
    public final SocialMediaSignFragment fragment;

    public SocialMediaSignClickListener2(View view, SocialMediaSignFragment socialMediaSignFragment, int kind) {
        this.kind = kind;
        this.fragment = socialMediaSignFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean clickAllowed;
        AuthResultListener authResultListener;
        boolean clickAllowed2;
        boolean clickAllowed3;
        // Each case ignores clicks that come within 500 ms of the previous one
        switch (this.kind) {
            case 0:
                long now = SystemClock.elapsedRealtime();
                if (now - PermissionHelper.lastCheckTime >= 500) {
                    clickAllowed3 = true;
                } else {
                    clickAllowed3 = false;
                }
                // The timestamp is refreshed even when the click is rejected, so taps every 400 ms
                // keep being ignored.
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
                if (clickAllowed3) {
                    n_2 parentDialog = ExtensionsKt.findParentDialog(this.fragment);
                    // Without a parent dialog, an allowed click does nothing.
                    if (parentDialog != null) {
                        parentDialog.i0();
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
                    SocialMediaSignFragment socialMediaSignFragment = this.fragment;
                    D activity = socialMediaSignFragment.m();
                    // Sign-in needs the host from m() to implement AuthResultListener. Otherwise
                    // the click is dropped but still counts toward the 500 ms window.
                    if (activity instanceof AuthResultListener) {
                        authResultListener = (AuthResultListener) activity;
                    } else {
                        authResultListener = null;
                    }
                    if (authResultListener != null) {
                        socialMediaSignFragment.getViewModel().signIn(AuthStrategyQualifier.Facebook, authResultListener);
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
                    D activity2 = socialMediaSignFragment2.m();
                    // Same host requirement as Facebook. A non-listener host makes the click a
                    // no-op.
                    if (activity2 instanceof AuthResultListener) {
                        authResultListener = (AuthResultListener) activity2;
                    } else {
                        authResultListener = null;
                    }
                    if (authResultListener != null) {
                        socialMediaSignFragment2.getViewModel().signIn(AuthStrategyQualifier.Google, authResultListener);
                        break;
                    }
                }
                break;
            default:
                long now4 = SystemClock.elapsedRealtime();
                if (now4 - PermissionHelper.lastCheckTime >= 500) {
                    clickAllowed = true;
                } else {
                    clickAllowed = false;
                }
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime();
                if (clickAllowed) {
                    SocialMediaSignFragment socialMediaSignFragment3 = this.fragment;
                    D activity3 = socialMediaSignFragment3.m();
                    // Same host requirement as the other providers.
                    if (activity3 instanceof AuthResultListener) {
                        authResultListener = (AuthResultListener) activity3;
                    } else {
                        authResultListener = null;
                    }
                    if (authResultListener != null) {
                        socialMediaSignFragment3.getViewModel().signIn(AuthStrategyQualifier.Twitter, authResultListener);
                        break;
                    }
                }
                break;
        }
    }
}
