package ai.moises.ui.playlist.createplaylist;

import ai.moises.ui.PlainHiltFragment;

/** Hilt base of {@link CreatePlaylistFragment}: the fragment has no injected fields. */
public abstract class Hilt_CreatePlaylistFragment extends PlainHiltFragment {
}
