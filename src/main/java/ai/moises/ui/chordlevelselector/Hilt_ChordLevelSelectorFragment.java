package ai.moises.ui.chordlevelselector;

import ai.moises.ui.PlainHiltFragment;

/** Hilt base of {@link ChordLevelSelectorFragment}: the fragment has no injected fields. */
public abstract class Hilt_ChordLevelSelectorFragment extends PlainHiltFragment {
}
