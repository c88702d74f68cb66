package ai.moises.ui.adminscreen;

import ai.moises.ui.PlainHiltFragment;

/** Hilt base of {@link AdminScreenFragment}: the fragment has no injected fields. */
public abstract class Hilt_AdminScreenFragment extends PlainHiltFragment {
}
