/*
 * Converts each incoming Task into a list item through toTaskItem; inputs that are not Task fail
 * the cast.
 */
package ai.moises.ui.playlist.addsongtoplaylist;

import ai.moises.data.model.Task;

public final class AddSongToPlaylistTaskMapper implements o2.a_2 {
    @Override
    public final Object apply(Object obj) {
        Task task = (Task) obj;
        return AddSongToPlaylistViewModel$setupTaskListUpdate$1.toTaskItem(task);
    }
}
