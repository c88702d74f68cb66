package ai.moises.ui.featuresconfig

import android.view.View

/**
 * Check changes of a toggle row: the config the holder is bound to at that moment goes to the
 * adapter's callback, which flips the flag.
 */
internal class FeatureFlagCheckedChangeListener(private val holder: ToggleViewHolder) : (View, Boolean) -> Unit {

    override fun invoke(view: View, isChecked: Boolean) {
        holder.featureConfig?.let { holder.onItemClickedCallback(it) }
    }
}
