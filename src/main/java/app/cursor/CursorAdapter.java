/*
 * Abstract list adapter that serves rows from an Android Cursor and supports filtering.
 * changeCursor swaps the backing cursor: it moves the content and data-set observers onto the new
 * cursor, reads its "_id" column index, notifies listeners and closes the old cursor. The count,
 * item, id and view methods read the cursor only while dataValid is true, and the swap and the
 * observers keep that flag current. getDropDownView and CursorFilter cast the adapter to
 * SearchSuggestionsAdapter, so those paths only work when this object is that subclass.
 */
package app.cursor;

import ai.moises.analytics.AnalyticsUtils;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import widget.SearchSuggestionsAdapter;

public abstract class CursorAdapter extends BaseAdapter implements Filterable {
    /**
     * True while the cursor may be read; set by changeCursor and by the two observer classes.
     */
    public boolean dataValid;
    /**
     * When true, CursorContentObserver requeries the cursor on each content change.
     */
    public boolean autoRequery;
    public Cursor cursor;
    /**
     * Column index of "_id" in the current cursor, or -1 when there is no cursor.
     */
    public int rowIdColumn;
    public CursorContentObserver changeObserver;
    public ForwardingDataSetObserver dataSetObserver;
    public CursorFilter filter;

    public abstract void bindView(View view, Cursor cursor);

    /**
     * Passing the cursor already held does nothing, not even a close. Passing null leaves the
     * adapter empty and sends an invalidation instead of a change.
     */
    public void changeCursor(Cursor newCursor) {
        Cursor oldCursor;
        if (newCursor == this.cursor) {
            oldCursor = null;
        } else {
            if (this.cursor != null) {
                if (this.changeObserver != null) {
                    this.cursor.unregisterContentObserver(this.changeObserver);
                }
                if (this.dataSetObserver != null) {
                    this.cursor.unregisterDataSetObserver(this.dataSetObserver);
                }
            }
            oldCursor = this.cursor;
            this.cursor = newCursor;
            if (newCursor != null) {
                if (this.changeObserver != null) {
                    newCursor.registerContentObserver(this.changeObserver);
                }
                if (this.dataSetObserver != null) {
                    newCursor.registerDataSetObserver(this.dataSetObserver);
                }
                // Throws if the cursor has no "_id" column, after the new cursor is already stored
                // and observed.
                this.rowIdColumn = newCursor.getColumnIndexOrThrow("_id");
                this.dataValid = true;
                notifyDataSetChanged();
            } else {
                this.rowIdColumn = -1;
                this.dataValid = false;
                notifyDataSetInvalidated();
            }
        }
        // The old cursor is closed only after the adapter points at the new one and listeners have
        // been told.
        if (oldCursor != null) {
            oldCursor.close();
        }
    }

    public abstract String convertToString(Cursor cursor);

    public abstract View newView(ViewGroup viewGroup);

    @Override
    public final int getCount() {
        if (this.dataValid && this.cursor != null) {
            return this.cursor.getCount();
        }
        return 0;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View v = null;
        if (this.dataValid) {
            this.cursor.moveToPosition(position);
            if (convertView == null) {
                v = ((SearchSuggestionsAdapter) this).inflater.inflate(((SearchSuggestionsAdapter) this).dropDownLayout, parent, false);
            } else {
                v = convertView;
            }
            bindView(v, this.cursor);
        }
        return v;
    }

    @Override
    public final Filter getFilter() {
        if (this.filter == null) {
            this.filter = new CursorFilter();
            this.filter.adapter = this;
        }
        return this.filter;
    }

    @Override
    public final Object getItem(int position) {
        if (!this.dataValid || this.cursor == null) {
            return null;
        }
        this.cursor.moveToPosition(position);
        return this.cursor;
    }

    @Override
    public final long getItemId(int position) {
        if (!this.dataValid || this.cursor == null) {
            return 0;
        }
        if (this.cursor.moveToPosition(position)) {
            return this.cursor.getLong(this.rowIdColumn);
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (!this.dataValid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        } else if (this.cursor.moveToPosition(position)) {
            View v;
            if (convertView == null) {
                v = newView(parent);
            } else {
                v = convertView;
            }
            bindView(v, this.cursor);
            return v;
        } else {
            throw new IllegalStateException(AnalyticsUtils.concatIntAndString(position, "couldn't move cursor to position "));
        }
    }
}
