package ai.moises.ui.featuresconfig;

import android.view.View;

import widget.BaseViewHolder;

/**
 * Adds nothing to BaseViewHolder; the item view goes straight to the superclass.
 */
public final class FeatureConfigViewHolder extends BaseViewHolder {
    public FeatureConfigViewHolder(View view) {
        super(view);
    }
}
