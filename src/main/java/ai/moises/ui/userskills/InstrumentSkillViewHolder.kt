/*
 * Row holder that binds its item view to the add-other-instrument option layout and keeps an
 * int-taking click callback.
 */
package ai.moises.ui.userskills

import ai.moises.databinding.ViewAddOtherInstrumentOptionBinding
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class InstrumentSkillViewHolder(
    val view: View,
    val onClickItem: (Int) -> Unit
) : RecyclerView.ViewHolder(view) {

    val binding: ViewAddOtherInstrumentOptionBinding =
        ViewAddOtherInstrumentOptionBinding.bind(view)
}
