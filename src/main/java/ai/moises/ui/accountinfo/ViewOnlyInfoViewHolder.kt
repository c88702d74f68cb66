package ai.moises.ui.accountinfo

import android.view.View
import com.google.common.reflect.x_2
import recycler.RecyclerViewHolder

class ViewOnlyInfoViewHolder(val view: View) : RecyclerViewHolder(view) {
  /**
   * Same binding type as CopyableInfoViewHolder because both are inflated from copyable_info. No
   * click listener is set.
   */
  val binding: x_2 = x_2.h(view)
}
