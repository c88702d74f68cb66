package ai.moises.ui.featuresconfig

import ai.moises.data.model.featureconfig.FeatureConfig
import ai.moises.databinding.ItemFeatureFlagBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

class FeaturesConfigsAdapter(private val onItemClicked: (FeatureConfig<*>) -> Unit) :
    ListAdapter<FeatureConfig<*>, FeaturesConfigViewHolder>(FEATURE_CONFIGS_COMPARATOR) {

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).type) {
            FeatureConfigType.Toggle -> FeatureConfigType.Toggle.ordinal
            FeatureConfigType.Text -> FeatureConfigType.Text.ordinal
            FeatureConfigType.Unknown -> FeatureConfigType.Unknown.ordinal
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeaturesConfigViewHolder {
        return when (viewType) {
            // The item is looked up by position when the click happens, not when the holder is
            // created.
            FeatureConfigType.Toggle.ordinal -> FeatureFlagViewHolder.create(parent) { position ->
                onItemClicked(getItem(position))
            }
            FeatureConfigType.Text.ordinal -> TextViewHolder.create(parent) { position ->
                onItemClicked(getItem(position))
            }
            else -> UnknownViewHolder.create(parent) { position ->
                onItemClicked(getItem(position))
            }
        }
    }

    override fun onBindViewHolder(holder: FeaturesConfigViewHolder, position: Int) {
        (holder as? BindsItem<FeatureConfig<*>>)?.bind(getItem(position))
    }

    class FeatureFlagViewHolder(
        private val binding: ItemFeatureFlagBinding,
        private val onToggleClicked: (Int) -> Unit,
    ) : FeaturesConfigViewHolder(binding.root), BindsItem<FeatureConfig<*>> {
        private var featureConfig: FeatureConfig<*>? = null

        init {
            // Only report a change when the toggle differs from the bound value
            binding.featureToggle.onCheckedChangeListener = { _, checked ->
                val config = featureConfig
                if (config == null || checked != config.value as Boolean) {
                    onToggleClicked(bindingAdapterPosition)
                }
            }
        }

        override fun bind(item: FeatureConfig<*>) {
            // Store the item before setting isChecked: that setter fires the listener, which
            // compares against featureConfig, so a stale value would report the rebind as a click.
            featureConfig = item
            // Toggle items must hold a Boolean value, or this cast throws.
            binding.featureToggle.isChecked = item.value as Boolean
        }

        companion object {
            fun create(parent: ViewGroup, onToggleClicked: (Int) -> Unit): FeatureFlagViewHolder {
                val binding = ItemFeatureFlagBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return FeatureFlagViewHolder(binding, onToggleClicked)
            }
        }
    }

    /**
     * Ordinals serve as view type ids in getItemViewType and onCreateViewHolder, so reordering
     * these constants changes the ids.
     */
    enum class FeatureConfigType {
        Toggle,
        Text,
        Unknown,
    }
}
