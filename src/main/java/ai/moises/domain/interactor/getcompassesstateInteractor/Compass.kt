/*
 * One bar: its compass number as id, plus the Beat and LockBeat entries that share it.
 */
package ai.moises.domain.interactor.getcompassesstateInteractor

data class Compass(
    val id: Long,
    val beats: List<CompassesStateBase>
)
