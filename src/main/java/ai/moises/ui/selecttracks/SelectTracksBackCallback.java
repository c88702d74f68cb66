/*
 * Back-press callback for SelectTracksFragment that runs the same close action as the close
 * button, deferred until the fragment is resumed.
 */
package ai.moises.ui.selecttracks;

import ai.moises.extension.ExtensionsKt;

import androidx.activity.OnBackPressedCallback;

public final class SelectTracksBackCallback extends OnBackPressedCallback {
    public final SelectTracksFragment fragment;

    public SelectTracksBackCallback(SelectTracksFragment selectTracksFragment) {
        // Passing true registers the callback as enabled, so it intercepts back presses from the
        // start.
        super(true);
        this.fragment = selectTracksFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        SelectTracksFragment selectTracksFragment = this.fragment;
        selectTracksFragment.getClass();
        ExtensionsKt.doWhenFragmentResumed(selectTracksFragment, CloseFragmentActionKt.getCloseFragmentAction());
    }
}
