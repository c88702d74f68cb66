/*
 * Makes a back press on the upload track screen pop the back stack, waiting until the fragment is
 * resumed.
 */
package ai.moises.ui.uploadtrack;

import ai.moises.extension.ExtensionsKt;

import androidx.activity.OnBackPressedCallback;

public final class UploadTrackBackCallback extends OnBackPressedCallback {
    public final UploadTrackFragment fragment;

    public UploadTrackBackCallback(UploadTrackFragment uploadTrackFragment) {
        super(true);
        this.fragment = uploadTrackFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        UploadTrackFragment uploadTrackFragment = this.fragment;
        // getClass throws a NullPointerException here if the fragment reference is null, before
        // the deferred action is queued.
        uploadTrackFragment.getClass();
        ExtensionsKt.doWhenFragmentResumed(uploadTrackFragment, resumed -> { resumed.popBackStack(); return kotlin.Unit.INSTANCE; });
    }
}
