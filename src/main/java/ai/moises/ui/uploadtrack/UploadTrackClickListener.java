/*
 * Handles clicks on the upload track screen. The action number picks the outcome: 0 pops the back
 * stack, 1 opens the default separation option screen, 2 to 4 choose Gallery, Url and Record
 * uploads, and any other value chooses a local file. Every branch uses the static
 * PermissionHelper.lastClickTime, which is shared with other users of that field, to ignore taps
 * that come too soon.
 */
package ai.moises.ui.uploadtrack;

import ai.moises.extension.ExtensionsKt;
import ai.moises.ui.defaultseparationoption.DefaultSeparationOptionFragment;
import ai.moises.utils.NavAnimation;
import ai.moises.utils.PermissionHelper;

import android.os.SystemClock;
import android.view.View;

public final class UploadTrackClickListener implements View.OnClickListener {

    /**
     * This is fixed at construction and selects the branch in onClick. The View passed to the
     * constructor is not stored.
     */
    public final int action;
    public final UploadTrackFragment fragment;

    public UploadTrackClickListener(View view, UploadTrackFragment uploadTrackFragment, int action) {
        this.action = action;
        this.fragment = uploadTrackFragment;
    }

    @Override
    public final void onClick(View view) {
        // A click is only handled if at least 500 ms passed since the previous one
        switch (this.action) {
            case 0: {
                // The timestamp is updated even when a click is rejected. With the last click at
                // 10000 ms, taps at 10300 and 10700 are both ignored, because 300 and 400 are
                // below 500. A tap at 11300 passes.
                boolean isClickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastClickTime >= 500L;
                PermissionHelper.lastClickTime = SystemClock.elapsedRealtime();
                if (isClickAllowed) {
                    UploadTrackFragment uploadTrackFragment = this.fragment;
                    uploadTrackFragment.getClass();
                    ExtensionsKt.doWhenFragmentResumed(uploadTrackFragment, resumed -> { resumed.popBackStack(); return kotlin.Unit.INSTANCE; });
                }
                break;
            }
            case 1: {
                boolean isClickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastClickTime >= 500L;
                PermissionHelper.lastClickTime = SystemClock.elapsedRealtime();
                if (isClickAllowed) {
                    UploadTrackFragment uploadTrackFragment2 = this.fragment;
                    uploadTrackFragment2.getClass();
                    // The fragment is passed the class name string as well as the new instance and
                    // the animation.
                    uploadTrackFragment2.navigateToFragment(new DefaultSeparationOptionFragment(), "ai.moises.ui.defaultseparationoption.DefaultSeparationOptionFragment", NavAnimation.DEFAULT_NAV_ANIMATION);
                }
                break;
            }
            case 2: {
                boolean isClickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastClickTime >= 500L;
                PermissionHelper.lastClickTime = SystemClock.elapsedRealtime();
                if (isClickAllowed) {
                    this.fragment.getViewModel().onUploadTypeSelected(UploadType.Gallery);
                }
                break;
            }
            case 3: {
                boolean isClickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastClickTime >= 500L;
                PermissionHelper.lastClickTime = SystemClock.elapsedRealtime();
                if (isClickAllowed) {
                    this.fragment.getViewModel().onUploadTypeSelected(UploadType.Url);
                }
                break;
            }
            case 4: {
                boolean isClickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastClickTime >= 500L;
                PermissionHelper.lastClickTime = SystemClock.elapsedRealtime();
                if (isClickAllowed) {
                    this.fragment.getViewModel().onUploadTypeSelected(UploadType.Record);
                }
                break;
            }
            default: {
                boolean isClickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastClickTime >= 500L;
                PermissionHelper.lastClickTime = SystemClock.elapsedRealtime();
                if (isClickAllowed) {
                    this.fragment.getViewModel().onUploadTypeSelected(UploadType.LocalFile);
                }
                break;
            }
        }
    }
}
