/*
 * Handles a tap on an image view by disabling it for one second, so quick repeat taps are not
 * delivered. It then asks SelectTracksFragment to run the shared close action once the fragment is
 * resumed.
 */
package ai.moises.ui.selecttracks;

import ai.moises.extension.ExtensionsKt;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public final class CloseFragmentClickListener implements View.OnClickListener {
    public final SelectTracksFragment fragment;
    public final AppCompatImageView imageView;

    public CloseFragmentClickListener(AppCompatImageView appCompatImageView, SelectTracksFragment selectTracksFragment) {
        this.imageView = appCompatImageView;
        this.fragment = selectTracksFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppCompatImageView appCompatImageView = this.imageView;
        // The view is disabled before the re-enable is posted, and EnableViewRunnable turns it
        // back on 1000 ms later.
        appCompatImageView.setEnabled(false);
        appCompatImageView.postDelayed(new EnableViewRunnable(appCompatImageView), 1000L);
        SelectTracksFragment selectTracksFragment = this.fragment;
        selectTracksFragment.getClass();
        ExtensionsKt.doWhenFragmentResumed(selectTracksFragment, CloseFragmentActionKt.getCloseFragmentAction());
    }
}
