/*
 * Holds one shared, data-free INSTANCE for the idle subscription state.
 */
package ai.moises.domain.playlistusubscriber;

public final class PlaylistSubscriptionIdle extends PlaylistSubscriptionState {
    public static final PlaylistSubscriptionIdle INSTANCE = new PlaylistSubscriptionIdle();
}
