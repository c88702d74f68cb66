/*
 * Holds a switch row for one feature config. Tapping anywhere on the row flips the switch, and
 * checked-state changes go to a FeatureFlagCheckedChangeListener that is given this holder.
 */
package ai.moises.ui.featuresconfig

import ai.moises.data.model.featureconfig.FeatureConfig
import ai.moises.ui.common.SettingSwitchItemView
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import binding.MergedViewBinding as PagingWrapper

class ToggleViewHolder(
    view: View,
    internal val onItemClickedCallback: (item: FeatureConfig<*>) -> Unit
) : RecyclerView.ViewHolder(view) {

    val binding = PagingWrapper(view as SettingSwitchItemView, 15)

    /**
     * Null until assigned from outside the holder; the checked-change listener receives the holder
     * itself rather than this value.
     */
    var featureConfig: FeatureConfig<*>? = null

    init {
        // The item view must be a SettingSwitchItemView; any other view makes this cast throw
        // ClassCastException.
        with(view as SettingSwitchItemView) {
            setOnClickListener(SwitchClickListener(this, 0))
            setOnCheckedChangeListener(FeatureFlagCheckedChangeListener(this@ToggleViewHolder))
        }
    }
}
