/*
 * Three shared instances of one class that adds no fields of its own, so they are told apart only
 * by identity.
 */
package ai.moises.ui.playlist.shareplaylist;

public final class SharePlaylistAction extends E9.b_2 {
    public static final SharePlaylistAction first = new SharePlaylistAction();
    public static final SharePlaylistAction second = new SharePlaylistAction();
    public static final SharePlaylistAction third = new SharePlaylistAction();
}
