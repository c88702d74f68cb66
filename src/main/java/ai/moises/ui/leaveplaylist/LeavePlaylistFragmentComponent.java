/*
 * Empty interface that the leave-playlist base casts its Hilt component to before reading
 * provider12.
 */
package ai.moises.ui.leaveplaylist;

public interface LeavePlaylistFragmentComponent {
}
