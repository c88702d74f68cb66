package ai.moises.ui.joinplaylist;

public final class JoinPlaylistVariant extends JoinPlaylistState {
    /**
     * Equality is by identity, so the three instances differ only by reference.
     */
    public static final JoinPlaylistVariant optionA = new JoinPlaylistVariant();

    public static final JoinPlaylistVariant optionB = new JoinPlaylistVariant();

    public static final JoinPlaylistVariant optionC = new JoinPlaylistVariant();
}
