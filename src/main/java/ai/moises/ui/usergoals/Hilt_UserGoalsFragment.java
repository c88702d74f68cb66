package ai.moises.ui.usergoals;

import ai.moises.ui.PlainHiltFragment;

/** Hilt base of {@link UserGoalsFragment}: the fragment has no injected fields. */
public abstract class Hilt_UserGoalsFragment extends PlainHiltFragment {
}
