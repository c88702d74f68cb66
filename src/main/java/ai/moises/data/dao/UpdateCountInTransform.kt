/*
 * Sets a mixer state's count-in, capped at the limit: countIn 8 with limit 4 stores 4, while
 * values at or below the limit pass through unchanged.
 */
package ai.moises.data.dao

import ai.moises.data.model.MixerStateEntity

class UpdateCountInTransform(
    private val countIn: Int,
    private val countInLimit: Int
) : (MixerStateEntity) -> MixerStateEntity {
    override fun invoke(mixerState: MixerStateEntity): MixerStateEntity {
        return mixerState.copy(
            countIn = if (countIn > countInLimit) countInLimit else countIn,
        )
    }
}
