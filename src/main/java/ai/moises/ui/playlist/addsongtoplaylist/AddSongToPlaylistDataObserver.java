/*
 * Dispatches item-range events by kind. With kind 0 the owner is an AddSongToPlaylistAdapter:
 * removals pass its current items to its differ and call t with this observer, while changes and
 * moves do nothing. Any other kind casts the owner to l5.b_2 and forwards changed and removed
 * ranges to its a field.
 */
package ai.moises.ui.playlist.addsongtoplaylist;

public final class AddSongToPlaylistDataObserver {
    public final int kind;
    public final Object owner;

    public AddSongToPlaylistDataObserver(Object obj, int kind) {
        this.kind = kind;
        this.owner = obj;
    }

    private final void onItemRangeMoved(int fromPosition, int toPosition) {
    }

    public final void onItemRangeChanged(int positionStart, int itemCount) {
        switch (this.kind) {
            case 0:
                break;
            default:
                ((l5.b_2) this.owner).a.F(positionStart, itemCount, null);
                break;
        }
    }

    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        switch (this.kind) {
            case 0:
                Object obj = this.owner;
                l5.l items = ((AddSongToPlaylistAdapter) obj).items;
                // With no items set, a kind-0 removal does nothing.
                if (items != null) {
                    ((AddSongToPlaylistAdapter) obj).differ.c(items);
                    items.t(this);
                }
                return;
            default:
                ((l5.b_2) this.owner).a.n(positionStart, itemCount);
                return;
        }
    }
}
