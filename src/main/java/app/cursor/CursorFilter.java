/*
 * Filter for the suggestions adapter. performFiltering runs the adapter's suggestion query for the
 * typed text on the filter's worker thread. publishResults then hands any new cursor to
 * changeCursor on the UI thread. A result with no cursor leaves the current suggestions in place.
 */
package app.cursor;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import widget.SearchSuggestionsAdapter;

public final class CursorFilter extends Filter {
    public CursorAdapter adapter;

    public CursorFilter() {
    }

    @Override
    public final CharSequence convertResultToString(Object resultValue) {
        return ((SearchSuggestionsAdapter) this.adapter).convertToString((Cursor) resultValue);
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        SearchSuggestionsAdapter owner = (SearchSuggestionsAdapter) this.adapter;
        // A null constraint is queried as an empty string.
        String query = constraint == null ? "" : constraint.toString();
        View searchView = owner.searchView;
        Cursor cursor = null;
        // Suggestions are only queried while the search view is shown.
        if (searchView.getVisibility() == View.VISIBLE && searchView.getWindowVisibility() == View.VISIBLE) {
            try {
                cursor = owner.querySuggestions(owner.searchable, query);
                if (cursor != null) {
                    // Calling getCount inside the try makes the cursor load its rows here, so a
                    // failure in the query reaches the catch below.
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                cursor = null;
            }
        }
        FilterResults results = new FilterResults();
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            results.count = 0;
            results.values = null;
        }
        return results;
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        Cursor oldCursor = this.adapter.cursor;
        // Null results and the cursor already shown are ignored, so an empty or failed query keeps
        // the previous suggestions.
        if (results.values != null && results.values != oldCursor) {
            ((SearchSuggestionsAdapter) this.adapter).changeCursor((Cursor) results.values);
        }
    }
}
