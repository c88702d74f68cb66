/*
 * Writes a task's count-in, skipping negative values and capping free users at four.
 */
package ai.moises.data.dao

import ai.moises.domain.model.PlayableTask

suspend fun MixerStateDAO.updateCountIn(
    isFreeUser: Boolean,
    countIn: Int,
    playableTask: PlayableTask
) {
    val maxCountIn = if (isFreeUser) 4 else Int.MAX_VALUE
    if (countIn < 0) return

    // A free user passing 8 stores 4.
    updateMixerState(playableTask) { copy(countIn = countIn.coerceAtMost(maxCountIn)) }
}
