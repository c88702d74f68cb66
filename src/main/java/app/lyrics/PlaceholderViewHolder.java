package app.lyrics;

import android.view.View;

import list.ListViewHolder;

/**
 * Adds no state or behaviour to ListViewHolder beyond its constructor.
 */
public final class PlaceholderViewHolder extends ListViewHolder {
    public PlaceholderViewHolder(View view) {
        super(view);
    }
}
