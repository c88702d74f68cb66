// View binding of res/layout/fragment_song_settings.xml, written as the Android build generates it.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

public final class FragmentSongSettingsBinding implements androidx.viewbinding.ViewBinding {
    private final View rootView;
    public final android.view.View chordsButton;
    public final android.view.View countInButton;
    public final android.view.View editLyricsButton;
    public final android.view.View editSectionButton;
    public final android.view.View exportButton;
    public final android.view.View fragmentMixExportTitle;
    public final android.widget.CompoundButton playOnRepeatButton;
    public final android.view.View resetButton;
    public final android.view.View separationButton;
    public final android.widget.FrameLayout songOptionsContainer;
    public final android.view.View trimButton;
    public final android.view.View viewInstructionsButton;

    private FragmentSongSettingsBinding(View rootView, android.view.View chordsButton, android.view.View countInButton, android.view.View editLyricsButton, android.view.View editSectionButton, android.view.View exportButton, android.view.View fragmentMixExportTitle, android.widget.CompoundButton playOnRepeatButton, android.view.View resetButton, android.view.View separationButton, android.widget.FrameLayout songOptionsContainer, android.view.View trimButton, android.view.View viewInstructionsButton) {
        this.rootView = rootView;
        this.chordsButton = chordsButton;
        this.countInButton = countInButton;
        this.editLyricsButton = editLyricsButton;
        this.editSectionButton = editSectionButton;
        this.exportButton = exportButton;
        this.fragmentMixExportTitle = fragmentMixExportTitle;
        this.playOnRepeatButton = playOnRepeatButton;
        this.resetButton = resetButton;
        this.separationButton = separationButton;
        this.songOptionsContainer = songOptionsContainer;
        this.trimButton = trimButton;
        this.viewInstructionsButton = viewInstructionsButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentSongSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSongSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_song_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSongSettingsBinding bind(View rootView) {
        return new FragmentSongSettingsBinding(rootView, (android.view.View) rootView.findViewById(R.id.chordsButton), (android.view.View) rootView.findViewById(R.id.countInButton), (android.view.View) rootView.findViewById(R.id.editLyricsButton), (android.view.View) rootView.findViewById(R.id.editSectionButton), (android.view.View) rootView.findViewById(R.id.exportButton), (android.view.View) rootView.findViewById(R.id.fragmentMixExportTitle), (android.widget.CompoundButton) rootView.findViewById(R.id.playOnRepeatButton), (android.view.View) rootView.findViewById(R.id.resetButton), (android.view.View) rootView.findViewById(R.id.separationButton), (android.widget.FrameLayout) rootView.findViewById(R.id.songOptionsContainer), (android.view.View) rootView.findViewById(R.id.trimButton), (android.view.View) rootView.findViewById(R.id.viewInstructionsButton));
    }
}
