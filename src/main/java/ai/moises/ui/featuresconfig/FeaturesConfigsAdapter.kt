/*
 * Shows feature configuration entries as settings rows in a RecyclerView, choosing the row kind
 * from the runtime type of each entry's value. getItemViewType turns that type into an enum
 * ordinal, onCreateViewHolder inflates a switch layout or a plain item layout for that ordinal,
 * and onBindViewHolder fills the row's title from the key and its detail from the value. Clicks
 * reach the constructor callback with the FeatureConfig: the toggle holder is given the entry
 * during binding, while the other holders look it up by adapter position when clicked.
 */
package ai.moises.ui.featuresconfig

import ai.moises.R
import ai.moises.data.model.featureconfig.FeatureConfig
import ai.moises.extension.StringUtils
import ai.moises.extension.inflateView
import ai.moises.extension.toJsonDefault
import ai.moises.ui.common.SettingItemView
import ai.moises.ui.common.SettingSwitchItemView
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class FeaturesConfigsAdapter(
    private val onItemClickedCallback: (item: FeatureConfig<*>) -> Unit,
) : ListAdapter<FeatureConfig<*>, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * The ordinals of these constants serve as the RecyclerView view type ids, so creation and
     * binding both compare against them.
     */
    enum class FeatureConfigType {
        Toggle,
        Text,
        Unknown
    }

    companion object {
        /**
         * A single diff callback instance is shared by every adapter created from this class.
         */
        val diffCallback = FeatureConfigDiffCallback()
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // For example, a value of true maps to Toggle (ordinal 0), "abc" maps to Text (1), and any
        // other type, such as an Int, maps to Unknown (2).
        return when (item.value) {
            is Boolean -> FeatureConfigType.Toggle
            is String -> FeatureConfigType.Text
            else -> FeatureConfigType.Unknown
        }.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val featureConfig = getItem(position)
        when (getItemViewType(position)) {
            FeatureConfigType.Toggle.ordinal -> {
                if (featureConfig == null) return
                if (holder is ToggleViewHolder) {
                    // The holder keeps the entry so its click handling can pass it to the
                    // callback.
                    holder.featureConfig = featureConfig
                    (holder.binding.root as SettingSwitchItemView).apply {
                        // This cast matches the Boolean check in getItemViewType, which is the
                        // only way the Toggle type is chosen.
                        setChecked(featureConfig.value as Boolean)
                        setTitle(featureConfig.key.value)
                    }
                }
            }
            FeatureConfigType.Text.ordinal -> {
                if (featureConfig == null) return
                if (holder is TextViewHolder) {
                    (holder.binding.root as SettingItemView).apply {
                        setTitle(featureConfig.key.value)
                        setExtraText(featureConfig.value as String)
                    }
                }
            }
            FeatureConfigType.Unknown.ordinal -> {
                if (holder is UnknownViewHolder) {
                    (holder.binding.root as SettingItemView).apply {
                        setTitle(featureConfig.key.value)
                        // Values of any other type are serialized to JSON and passed through
                        // StringUtils.truncate with a limit of 20 before display.
                        setExtraText(
                            StringUtils.truncate(20, featureConfig.value.toJsonDefault())
                        )
                    }
                }
            }
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            FeatureConfigType.Toggle.ordinal -> {
                val view = parent.inflateView(
                    R.layout.cell_setting_switch,
                    attachToRoot = false
                )
                ToggleViewHolder(view, onItemClickedCallback)
            }
            FeatureConfigType.Text.ordinal -> {
                val view =
                    parent.inflateView(
                        R.layout.cell_setting_item,
                        attachToRoot = false
                    )
                // The position is resolved to an item only when the click happens, so the callback
                // receives whatever entry is at that position at that moment.
                TextViewHolder(view) { position -> onItemClickedCallback(getItem(position)) }
            }
            else -> {
                // Every view type other than Toggle and Text, including Unknown, gets the plain
                // item layout.
                val view =
                    parent.inflateView(
                        R.layout.cell_setting_item,
                        attachToRoot = false
                    )
                UnknownViewHolder(view) { position -> onItemClickedCallback(getItem(position)) }
            }
        }
    }
}
