/*
 * Shows each FeatureKey as a setting row and reports the tapped key through a callback. The view
 * holder reports only an adapter position. The adapter maps that position to the current list item
 * with getItem before invoking onItemClickedCallback.
 */
package ai.moises.ui.planfeatureconfig

import ai.moises.R
import ai.moises.data.model.featurelimitation.FeatureKey
import ai.moises.extension.inflateView
import ai.moises.ui.common.SettingItemView
import ai.moises.ui.common.effectselector.EffectItemDiffCallback
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

class FeatureKeyAdapter(
    internal val onItemClickedCallback: (FeatureKey) -> Unit
) : ListAdapter<FeatureKey, FeatureViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
        // The position arrives at click time, so the key is read from the list as it stands then,
        // not as it was at bind time.
        return FeatureViewHolder(parent.inflateView(R.layout.item_setting, false)) { position ->
            onItemClickedCallback.invoke(getItem(position))
        }
    }

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        (holder.binding.settingItem as SettingItemView).apply {
            // The enum constant's name is used as the row title, and every row is rebound with the
            // same empty extra text.
            setTitle(getItem(position).name)
            setExtraText("")
        }
    }

    private companion object {
        private val DIFF_CALLBACK = EffectItemDiffCallback<FeatureKey>(8)
    }
}
