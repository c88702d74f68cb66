// View binding of res/layout/mixer_fragment.xml, written as the Android build generates it.
package app.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Holds the inflated root and the child views looked up from it by id, so callers reach them as
 * fields without repeated lookups.
 */
public final class MixerFragmentBinding implements androidx.viewbinding.ViewBinding {
    private final View rootView;
    public final android.view.View clipLayout;
    public final android.view.View endThumb;
    public final android.view.View finalGuideline;
    public final android.widget.FrameLayout mixerOverlayContainer;
    public final android.view.View seekBar;
    public final android.view.View startGuideline;
    public final android.view.View startThumb;
    public final androidx.recyclerview.widget.RecyclerView trackControlsRecycler;
    public final ai.moises.ui.common.chords.ChordsView chords;
    public final android.view.View chordsTooltip;
    public final androidx.constraintlayout.widget.Guideline chordsGuideline;
    public final androidx.compose.ui.platform.ComposeView beatChordsView;
    public final androidx.core.widget.NestedScrollView scrollView;

    /**
     * Private, so instances come only from inflate or bind, which look up every child view before
     * construction.
     */
    private MixerFragmentBinding(View rootView, android.view.View clipLayout, android.view.View endThumb, android.view.View finalGuideline, android.widget.FrameLayout mixerOverlayContainer, android.view.View seekBar, android.view.View startGuideline, android.view.View startThumb, androidx.recyclerview.widget.RecyclerView trackControlsRecycler, ai.moises.ui.common.chords.ChordsView chords, android.view.View chordsTooltip, androidx.constraintlayout.widget.Guideline chordsGuideline, androidx.compose.ui.platform.ComposeView beatChordsView, androidx.core.widget.NestedScrollView scrollView) {
        this.rootView = rootView;
        this.clipLayout = clipLayout;
        this.endThumb = endThumb;
        this.finalGuideline = finalGuideline;
        this.mixerOverlayContainer = mixerOverlayContainer;
        this.seekBar = seekBar;
        this.startGuideline = startGuideline;
        this.startThumb = startThumb;
        this.trackControlsRecycler = trackControlsRecycler;
        this.chords = chords;
        this.chordsTooltip = chordsTooltip;
        this.chordsGuideline = chordsGuideline;
        this.beatChordsView = beatChordsView;
        this.scrollView = scrollView;
    }

    @Override
    public View getRoot() {
        // The same view that was passed to bind.
        return rootView;
    }

    public static MixerFragmentBinding inflate(LayoutInflater inflater) {
        // With no parent the inflater has no parent to build layout params from, so the root's own
        // layout params from the XML are not applied.
        return inflate(inflater, null, false);
    }

    public static MixerFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so the parent is used only for layout params; attaching is
        // done by addView below. With attachToParent true and a null parent, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.mixer_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MixerFragmentBinding bind(View rootView) {
        // findViewById also matches the root itself and returns null for an id it cannot find, so
        // any field can be null when the layout lacks that id; the casts throw ClassCastException
        // if a found view has a different type.
        return new MixerFragmentBinding(rootView, rootView.findViewById(R.id.clipLayout), rootView.findViewById(R.id.endThumb), rootView.findViewById(R.id.finalGuideline), (android.widget.FrameLayout) rootView.findViewById(R.id.mixerOverlayContainer), rootView.findViewById(R.id.seekBar), rootView.findViewById(R.id.startGuideline), rootView.findViewById(R.id.startThumb), (androidx.recyclerview.widget.RecyclerView) rootView.findViewById(R.id.trackControlsRecycler), (ai.moises.ui.common.chords.ChordsView) rootView.findViewById(R.id.chords), rootView.findViewById(R.id.chordsTooltip), (androidx.constraintlayout.widget.Guideline) rootView.findViewById(R.id.chordsGuideline), (androidx.compose.ui.platform.ComposeView) rootView.findViewById(R.id.beatChordsView), (androidx.core.widget.NestedScrollView) rootView.findViewById(R.id.scrollView));
    }
}
