package ai.moises.ui.common;

import android.view.View;

import recycler.BaseViewHolder;

/**
 * Adds nothing to BaseViewHolder; itemView is passed straight through.
 */
public final class CommonViewHolder extends BaseViewHolder {
   public CommonViewHolder(View itemView) {
      super(itemView);
   }
}
