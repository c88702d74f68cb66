/*
 * Data-set observer that forwards change events to a target chosen by mode. Mode 0 treats the
 * target as a SearchSuggestionsAdapter: it mirrors each change or invalidation into dataValid and
 * into the adapter's own notifications. Any other mode treats it as a DropDownPopup, which is
 * re-shown on change and dismissed on invalidation.
 */
package app.cursor;

import android.database.DataSetObserver;

import widget.DropDownPopup;
import widget.SearchSuggestionsAdapter;

public final class ForwardingDataSetObserver extends DataSetObserver {
    public final int mode;
    /**
     * Must be of the type the mode expects, or the cast in each callback throws
     * ClassCastException.
     */
    public final Object target;

    public ForwardingDataSetObserver(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onChanged() {
        switch (this.mode) {
            case 0: {
                SearchSuggestionsAdapter owner = (SearchSuggestionsAdapter) this.target;
                owner.dataValid = true;
                owner.notifyDataSetChanged();
                return;
            }
            default: {
                DropDownPopup popup = (DropDownPopup) this.target;
                // A hidden popup is left hidden, so a change only refreshes a popup that is
                // already on screen.
                if (popup.popupWindow.isShowing()) {
                    popup.show();
                }
                return;
            }
        }
    }

    @Override
    public final void onInvalidated() {
        switch (this.mode) {
            case 0: {
                SearchSuggestionsAdapter owner = (SearchSuggestionsAdapter) this.target;
                owner.dataValid = false;
                owner.notifyDataSetInvalidated();
                return;
            }
            default:
                ((DropDownPopup) this.target).dismiss();
                return;
        }
    }
}
