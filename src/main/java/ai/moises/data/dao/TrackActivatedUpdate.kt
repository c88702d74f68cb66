package ai.moises.data.dao

import ai.moises.data.model.TrackStateEntity

/**
 * Update para estados de Tracks sendo aplicado em um status espec√≠fico
 */
class TrackActivatedUpdate(private val isActivated: Boolean) :
    (TrackStateEntity) -> TrackStateEntity {
    /**
     * Every track state passed in gets the same flag fixed at construction.
     */
    override fun invoke(trackState: TrackStateEntity): TrackStateEntity {
        return trackState.copy(isActivated = isActivated)
    }
}
