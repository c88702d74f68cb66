package ai.moises.ui.songchordssettings;

import ai.moises.ui.PlainHiltFragment;

/** Hilt base of {@link SongChordsSettingsFragment}: the fragment has no injected fields. */
public abstract class Hilt_SongChordsSettingsFragment extends PlainHiltFragment {
}
