// View binding of res/layout/fragment_song_settings.xml, written as the Android build generates it.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Binds the song settings screen. inflate turns the layout into views, bind looks up each row by
 * id, and the private constructor stores them, so bind is the only path that builds an instance.
 */
public final class FragmentSongSettingsBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Private and read through getRoot. It is the same view that bind received, whether it was
     * inflated here or by the caller.
     */
    private final View rootView;
    public final ai.moises.ui.common.SettingNavigationItemView chordsButton;
    public final ai.moises.ui.common.SettingNavigationItemView countInButton;
    public final ai.moises.ui.common.SettingNavigationItemView editLyricsButton;
    public final ai.moises.ui.common.SettingNavigationItemView editSectionButton;
    public final ai.moises.ui.common.SettingNavigationItemView exportButton;
    /**
     * Typed as plain View, so bind passes its lookup through with no cast.
     */
    public final android.view.View fragmentMixExportTitle;
    public final ai.moises.ui.common.SettingSwitchItemView playOnRepeatButton;
    public final ai.moises.ui.common.SettingNavigationItemView resetButton;
    public final ai.moises.ui.common.SettingNavigationItemView separationButton;
    public final android.widget.FrameLayout songOptionsContainer;
    public final ai.moises.ui.common.SettingNavigationItemView trimButton;
    public final ai.moises.ui.common.SettingNavigationItemView viewInstructionsButton;

    private FragmentSongSettingsBinding(View rootView, ai.moises.ui.common.SettingNavigationItemView chordsButton, ai.moises.ui.common.SettingNavigationItemView countInButton, ai.moises.ui.common.SettingNavigationItemView editLyricsButton, ai.moises.ui.common.SettingNavigationItemView editSectionButton, ai.moises.ui.common.SettingNavigationItemView exportButton, android.view.View fragmentMixExportTitle, ai.moises.ui.common.SettingSwitchItemView playOnRepeatButton, ai.moises.ui.common.SettingNavigationItemView resetButton, ai.moises.ui.common.SettingNavigationItemView separationButton, android.widget.FrameLayout songOptionsContainer, ai.moises.ui.common.SettingNavigationItemView trimButton, ai.moises.ui.common.SettingNavigationItemView viewInstructionsButton) {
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

    /**
     * A shortcut for inflating with no parent. For example, inflate(inflater) runs
     * inflate(inflater, null, false), so the root gets no layout params from a parent and stays
     * detached until the caller adds it.
     */
    public static FragmentSongSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSongSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater use the parent to build the root's layout
        // params without attaching it. Attaching, if asked for, happens on the next lines.
        View root = inflater.inflate(R.layout.fragment_song_settings, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // The lookups run after any attaching, so the bound views are the same whether or not the
        // root was added.
        return bind(root);
    }

    /**
     * Works on any view that holds this layout, for example one that a fragment inflated itself.
     */
    public static FragmentSongSettingsBinding bind(View rootView) {
        // Each findViewById searches rootView and its descendants. An id the layout lacks gives
        // null, which is stored without a check. A view of a class other than the cast makes bind
        // throw ClassCastException.
        return new FragmentSongSettingsBinding(rootView, (ai.moises.ui.common.SettingNavigationItemView) rootView.findViewById(R.id.chordsButton), (ai.moises.ui.common.SettingNavigationItemView) rootView.findViewById(R.id.countInButton), (ai.moises.ui.common.SettingNavigationItemView) rootView.findViewById(R.id.editLyricsButton), (ai.moises.ui.common.SettingNavigationItemView) rootView.findViewById(R.id.editSectionButton), (ai.moises.ui.common.SettingNavigationItemView) rootView.findViewById(R.id.exportButton), rootView.findViewById(R.id.fragmentMixExportTitle), (ai.moises.ui.common.SettingSwitchItemView) rootView.findViewById(R.id.playOnRepeatButton), (ai.moises.ui.common.SettingNavigationItemView) rootView.findViewById(R.id.resetButton), (ai.moises.ui.common.SettingNavigationItemView) rootView.findViewById(R.id.separationButton), (android.widget.FrameLayout) rootView.findViewById(R.id.songOptionsContainer), (ai.moises.ui.common.SettingNavigationItemView) rootView.findViewById(R.id.trimButton), (ai.moises.ui.common.SettingNavigationItemView) rootView.findViewById(R.id.viewInstructionsButton));
    }
}
