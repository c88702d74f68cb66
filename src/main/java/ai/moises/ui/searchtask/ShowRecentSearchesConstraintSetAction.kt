/*
 * Marks the recent searches list VISIBLE in a given ConstraintSet. SearchStateObserver applies it
 * to the root's constraint sets when a session becomes active.
 */
package ai.moises.ui.searchtask

import androidx.constraintlayout.widget.ConstraintSet

internal class ShowRecentSearchesConstraintSetAction(
    private val fragment: SearchFragment
) : (ConstraintSet) -> Unit {
    override fun invoke(constraintSet: ConstraintSet) {
        constraintSet
            .getConstraint(fragment.binding.recentSearchesList.id)
            .propertySet
            .visibility = ConstraintSet.VISIBLE
    }
}
