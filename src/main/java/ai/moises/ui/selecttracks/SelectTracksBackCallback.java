package ai.moises.ui.selecttracks;

import ai.moises.extension.ExtensionsKt;

import androidx.activity.s_2;

/**
 * Back handling reuses the close button's path, closing only once the fragment is resumed.
 */
public final class SelectTracksBackCallback extends s_2 {
    public final SelectTracksFragment fragment;

    public SelectTracksBackCallback(SelectTracksFragment selectTracksFragment) {
        super(true);
        this.fragment = selectTracksFragment;
    }

    @Override // androidx.activity.s_2
    public final void b() {
        SelectTracksFragment selectTracksFragment = this.fragment;
        // getClass acts only as a null check on the fragment.
        selectTracksFragment.getClass();
        ExtensionsKt.doWhenFragmentResumed(selectTracksFragment, SelectTracksFragment$closeFragment$1.INSTANCE);
    }
}
