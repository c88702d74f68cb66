/*
 * Tells DiffUtil how to compare FeatureConfig entries when a RecyclerView list adapter receives a
 * new list of feature configs.
 */
package ai.moises.ui.featuresconfig

import ai.moises.data.model.featureconfig.FeatureConfig
import androidx.recyclerview.widget.DiffUtil

class FeatureConfigDiffCallback : DiffUtil.ItemCallback<FeatureConfig<*>>() {

    override fun areItemsTheSame(oldItem: FeatureConfig<*>, newItem: FeatureConfig<*>): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: FeatureConfig<*>, newItem: FeatureConfig<*>): Boolean {
        return oldItem.key == newItem.key
    }

}
