/*
 * Forwards a clicked position to the adapter's callback, casting the list item at that position to
 * FeatureKey.
 */
package ai.moises.ui.planfeatureconfig

import ai.moises.data.model.featurelimitation.FeatureKey

internal class FeatureKeyClickHandler(
    private val adapter: FeatureKeyAdapter
) : Function1<Int, Unit> {

    override fun invoke(position: Int) {
        adapter.onItemClickedCallback(adapter.currentList[position] as FeatureKey)
    }
}
