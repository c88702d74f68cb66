package ai.moises.ui.joinplaylist;

/** The stateless variants; JoinPlaylistState holds its three instances. */
public final class JoinPlaylistVariant extends JoinPlaylistState {
}
