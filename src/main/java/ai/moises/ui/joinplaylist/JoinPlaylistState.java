package ai.moises.ui.joinplaylist;

/**
 * State classes for JoinPlaylist screen
 */
public abstract class JoinPlaylistState {
    /**
     * Equality is by identity, so the three instances differ only by reference: idle (optionA),
     * loading (optionB) and joined (optionC).
     */
    public static final JoinPlaylistState optionA = new JoinPlaylistVariant();

    public static final JoinPlaylistState optionB = new JoinPlaylistVariant();

    public static final JoinPlaylistState optionC = new JoinPlaylistVariant();

    public static final JoinPlaylistState Loading = optionB;

    public static final JoinPlaylistState Success = optionC;
}
