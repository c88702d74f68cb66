/*
 * Keeps EffectSelectorView's centered item in step with scrolling. Each scroll callback passes the
 * view nearest the center to setCenterViewOf when one is found. When scrolling stops, it does this
 * once more and reports that view's adapter position to every registered listener.
 */
package ai.moises.ui.common.effectselector

import androidx.recyclerview.widget.RecyclerView


class EffectSelectorScrollListener(val selector: EffectSelectorView) : RecyclerView.OnScrollListener() {

    @Override
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                selector.disableScrollOf()

                //find the position of the view nearest the center
                val centerView =
                    selector.centerViewOf() ?: return
                val position = recyclerView.getChildAdapterPosition(centerView)
                selector.setCenterViewOf(centerView)

                selector.listeners.forEach {
                    it.onSelected(position)
                }
            }
        }
    }

    @Override
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        //update the centered view
        selector.centerViewOf()?.let(selector::setCenterViewOf)
    }

}
