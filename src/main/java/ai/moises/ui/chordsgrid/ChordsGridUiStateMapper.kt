/*
 * Turns the domain compass state into grid UI state by mapping each compass's beats to chord, lock
 * or empty beats and padding them to the bar size with fillCompassList. When step is above 1,
 * every step consecutive compasses are merged into one grid item whose beats are joined and padded
 * to barSize times step. New items start unplayed with idle lyrics, and GridPositionUpdater and
 * CompassLyricsMerger set those fields. A null state gives null grid items and isLimited false.
 */
package ai.moises.ui.chordsgrid

import ai.moises.domain.interactor.getcompassesstateInteractor.Beat as DomainBeat
import ai.moises.domain.interactor.getcompassesstateInteractor.CompassesState
import ai.moises.domain.interactor.getcompassesstateInteractor.LockBeat as DomainLockBeat

internal class ChordsGridUiStateMapper(
  private val receiver: ChordsGridViewModel,
) : suspend (CompassesState?, Int) -> ChordsGridUiState {

  override suspend fun invoke(
    compassesState: CompassesState?,
    step: Int,
  ): ChordsGridUiState {
    val gridItems: List<GridItemUiState>? = compassesState?.let { state ->
      state.compasses.map { compass ->
        CompassUiState(
          id = compass.id,
          beats = compass.beats.map { beat ->
            when (beat) {
              is DomainBeat -> {
                // A missing beat number becomes 0, and selection starts off until a playback
                // position selects the beat.
                ChordBeat(
                  chord = beat.chord,
                  isSelected = false,
                  type = beat.type,
                  timePosition = beat.startTime,
                  isRepeatedChord = beat.isRepeatedChord,
                  endTimePosition = beat.endTime,
                  beatNumber = beat.beatNumber ?: 0
                )
              }

              is DomainLockBeat -> {
                LockBeat(
                  beatNumber = beat.beatNumber ?: 0,
                  type = beat.type,
                  timePosition = beat.startTime,
                  endTimePosition = beat.endTime
                )
              }

              else -> EmptyBeat(beat.position ?: 0)
            }
          },
          timeRange = compass.beats.firstOrNull()?.let { first ->
            compass.beats.lastOrNull()?.let { last -> first.endMillis until last.startMillis }
          } ?: LongRange.EMPTY
        )
      }.map {
        GridItemUiState(
          compass = it.copy(beats = ChordsGridViewModel.fillCompassList(state.barSize, it.beats)),
          wasPlayed = false,
          lyrics = IdleState.INSTANCE
        )
      }.let { list ->
        if (step == 1) list
        else {
          // Merges every `step` consecutive compasses into a single grid item
          val result = ArrayList<GridItemUiState>()
          // Step must be positive, because a non-positive step makes the range throw; for example,
          // 5 compasses with step 2 start chunks at 0, 2 and 4, and minOf keeps the last chunk to
          // compass 4 alone.
          for (i in 0..list.lastIndex step step) {
            list.subList(i, minOf(i + step, list.size))
              .takeIf { it.isNotEmpty() }
              ?.let { chunk ->
                val compasses = chunk.map { it.compass }
                // The merged item keeps the first compass's id and lyrics, runs from the first
                // range's start to the last range's end, and counts as played if any member was.
                result.add(
                  GridItemUiState(
                    compass = CompassUiState(
                      id = compasses.first().id,
                      beats = ChordsGridViewModel.fillCompassList(state.barSize * step, compasses.flatMap { it.beats }),
                      timeRange = chunk.first().compass.timeRange.first until chunk.last().compass.timeRange.last
                    ),
                    wasPlayed = chunk.any { it.wasPlayed },
                    lyrics = chunk.first().lyrics
                  )
                )
              }
          }
          result
        }
      }
    }
    return ChordsGridUiState(gridItems = gridItems, isLimited = compassesState?.isLimited == true)
  }
}
