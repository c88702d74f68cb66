package ai.moises.ui.featuresconfig;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds nothing to RecyclerView.ViewHolder; the item view goes straight to the superclass.
 */
public final class FeatureConfigViewHolder extends RecyclerView.ViewHolder {
    public FeatureConfigViewHolder(View view) {
        super(view);
    }
}
