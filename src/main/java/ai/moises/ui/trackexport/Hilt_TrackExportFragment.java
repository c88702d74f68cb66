package ai.moises.ui.trackexport;

import ai.moises.ui.PlainHiltFragment;

/** Hilt base of {@link TrackExportFragment}: the fragment has no injected fields. */
public abstract class Hilt_TrackExportFragment extends PlainHiltFragment {
}
