package ai.moises.ui.trimselector;

import ai.moises.ui.PlainHiltFragment;

/** Hilt base of {@link TrimSelectorFragment}: the fragment has no injected fields. */
public abstract class Hilt_TrimSelectorFragment extends PlainHiltFragment {
}
