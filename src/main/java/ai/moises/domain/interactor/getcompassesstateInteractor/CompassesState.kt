/*
 * The bars built by the collector, with the limited flag and bar size copied unchanged from the
 * source state.
 */
package ai.moises.domain.interactor.getcompassesstateInteractor

data class CompassesState(
    val compasses: ArrayList<Compass>,
    val isLimited: Boolean,
    val barSize: Int,
)
