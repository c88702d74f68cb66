package ai.moises.ui.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds nothing to RecyclerView.ViewHolder; itemView is passed straight through.
 */
public final class CommonViewHolder extends RecyclerView.ViewHolder {
   public CommonViewHolder(View itemView) {
      super(itemView);
   }
}
