package ai.moises.ui.mixer;

import ai.moises.ui.PlainHiltFragment;

/** Hilt base of {@link MixerFragment}. */
public abstract class BaseMixerFragment extends PlainHiltFragment {
}
