/*
 * Content observer that, when the adapter has autoRequery on and its cursor is still open,
 * requeries the cursor on every change and stores whether the requery succeeded in dataValid.
 */
package app.cursor;

import android.database.ContentObserver;
import android.os.Handler;

import widget.SearchSuggestionsAdapter;

public final class CursorContentObserver extends ContentObserver {
    public final SearchSuggestionsAdapter adapter;

    public CursorContentObserver(SearchSuggestionsAdapter adapter) {
        // The Handler binds to the calling thread's Looper, so callbacks run on that thread and
        // the constructor needs a Looper there.
        super(new Handler());
        this.adapter = adapter;
    }

    @Override
    public final boolean deliverSelfNotifications() {
        return true;
    }

    @Override
    public final void onChange(boolean selfChange) {
        if (this.adapter.autoRequery && this.adapter.cursor != null && !this.adapter.cursor.isClosed()) {
            this.adapter.dataValid = this.adapter.cursor.requery();
        }
    }
}
