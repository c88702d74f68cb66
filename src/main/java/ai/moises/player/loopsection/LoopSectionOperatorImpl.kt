package ai.moises.player.loopsection

import ai.moises.analytics.AnalyticsUtils
import ai.moises.auth.authmanager.DispatchCollector
import ai.moises.domain.interactor.GetSectionStatusInteractor
import ai.moises.exception.NoLoopSectionFoundException
import ai.moises.player.AudioMixer
import ai.moises.player.PlayerMixerListener
import ai.moises.player.mixer.LoopSection
import kotlinx.coroutines.CoroutineDispatcher
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * The LoopSectionOperatorImpl is responsible for managing the loop sections of the player. It
 * collects the [GetSectionStatusInteractor] flow of a task, maps it to [LoopSection]s and
 * publishes them, together with the current loop section, on the [LoopSectionState] flow.
 *
 * @param dispatcher Dispatcher for running coroutines.
 * @param getSectionStatusInteractor The interactor for observing all sections
 * @param mixer The audio mixer to handle playback
 *
 * @see [GetSectionStatusInteractor], [LoopSectionState].
 */
class LoopSectionOperatorImpl internal constructor(
  private val dispatcher: CoroutineDispatcher,
  private val getSectionStatusInteractor: GetSectionStatusInteractor,
  internal val mixer: PlayerMixerListener
) {
  /**
   * SupervisorJob keeps a failure in one collecting coroutine from cancelling the other one or the
   * scope.
   */
  internal val scope = CoroutineScope(dispatcher + SupervisorJob())
  val sectionLoopState = MutableStateFlow(
    LoopSectionState(
      loopSections = emptyList(),
      loopDuration = 0L,
      currentLoopSection = null
    )
  )

  /**
   * Synchronized because the section collector and the position collector both read or replace
   * this list.
   */
  private val sectionList = Collections.synchronizedList(mutableListOf<LoopSection>())

  /**
   * Falls back to the given position when no section is active.
   */
  fun getActiveLoopStart(position: Long) =
    synchronized(sectionList) { sectionList.firstOrNull { it.isActive } }?.sectionStart ?: position

  @Throws(NoLoopSectionFoundException::class)
  fun findSectionForPosition(position: Long): LoopSection? {
    val sectionList = synchronized(this.sectionList) { this.sectionList.toList() }
    if (sectionList.isEmpty())
      throw NoLoopSectionFoundException(position)

    val nextSection = findSectionEndingAfter(position, sectionList)
    // Sections whose end is at or before the position. The preference is the last of these that is
    // active, then the next section if active, then the last passed one, then the next one.
    val currentSections = sectionList.filter { position >= it.sectionEnd }
    return currentSections.findLast { it.isActive }
      ?: nextSection?.takeIf { it.isActive }
      ?: currentSections.lastOrNull()
      ?: nextSection
  }

  /**
   * Move the seek position to the given position.
   */
  fun seekTo(position: Long) {
    (mixer as AudioMixer).onStateChanged(position, false, false)
  }

  /**
   * Restarts collecting the section status of [taskId] to update the section state.
   * Also collects the mixer's position and keeps it inside the active sections, back to the
   * first of them past their end (DispatchCollector kind 7); failures there are logged.
   */
  fun startCollectSectionStatus(taskId: String) {
    // Stops the previous task's collectors so that only one task feeds the state.
    scope.coroutineContext.cancelChildren()
    // Resets the state. With the list empty, the next update picks the new list's first active
    // section.
    updateSections(emptyList())
    scope.launch {
      getSectionStatusInteractor(taskId)
        .collect(
          SectionStatusMapper(
            // A list equal to the current one changes nothing and is skipped.
            FlowCollector { currentSections ->
              if (currentSections != sectionList) updateSections(currentSections)
            }
          )
        )
    }
    scope.launch(dispatcher) {
      // Any throw, such as an empty section list, ends this position collection until the next
      // call. It is only logged.
      runCatching {
        (mixer as AudioMixer).seekPositionFlow.collect(DispatchCollector(this@LoopSectionOperatorImpl, 7))
      }.onFailure { AnalyticsUtils.logThrowable("getInstance(...)", it) }
    }
  }

  /**
   * Seeks to the start of the next active loop section after the [position],
   * wrapping around to the first active section.
   *
   * Throws [NoLoopSectionFoundException] if no loop sections are found.
   */
  @Throws(NoLoopSectionFoundException::class)
  fun seekToLoopSection(position: Long) {
    val sectionList = synchronized(this.sectionList) { this.sectionList.toList() }
    if (sectionList.isEmpty())
      throw NoLoopSectionFoundException(position)

    val activeSections = sectionList.filter { it.isActive }
    // With active sections, this wraps to the first active one. With none, it takes the next
    // section of any kind that starts after the position.
    val nextStartSection: LoopSection? =
      if (activeSections.isNotEmpty()) {
        findSectionStartingAfter(position, activeSections) ?: activeSections.first()
      } else null
        ?: findSectionStartingAfter(position, sectionList)
    // If nothing starts later, it seeks to the end of the first section ending after the position,
    // and failing that to the first section.
    val nextSeekTo =
      nextStartSection?.sectionStart
        ?: findSectionEndingAfter(position, sectionList)?.sectionEnd

    nextSeekTo?.let { seekTo(it) } ?: run { seekTo(sectionList.first().sectionStart) }
  }

  /**
   * Update the section list and state with new sections.
   *
   * @param newList The list of new sections.
   */
  fun updateSections(newList: List<LoopSection>) {
    val result: LoopSection? = when {
      // After a reset, the first active section is used. Otherwise it keeps the active section
      // around the mixer position, or else takes the first active one.
      sectionList.isEmpty() -> newList.firstOrNull { it.isActive }
      else -> {
        val activeList = newList.filter { it.isActive }
        val currentPosition = (mixer as AudioMixer).seekPositionFlow.value
        findSectionEndingAfter(currentPosition, activeList) ?: activeList.firstOrNull()
      }
    }
    // No seek is needed while the same active section stays the current one
    val tracking = sectionList.any { it.isActive } && result?.id == sectionLoopState.value.currentLoopSection?.id
    synchronized(sectionList) {
      sectionList.clear()
      sectionList.addAll(newList)
    }
    // Only active sections count, e.g. active lengths 2000 and 3000 give 5000.
    val totalSongLengthMs = newList.filter { it.isActive }.sumOf { it.sectionLength }
    sectionLoopState.value = LoopSectionState(
      loopSections = newList,
      loopDuration = totalSongLengthMs,
      currentLoopSection = result
    )
    // Seeks only when the current section changed or nothing was active before.
    if (!tracking && result != null) {
      seekTo(result.sectionStart)
    }
  }

  companion object {
    /**
     * Finds the first section in the given list whose range ends after the given position.
     */
    fun findSectionEndingAfter(position: Long, sectionList: List<LoopSection>) =
      sectionList.firstOrNull { position < it.sectionRange.endInclusive }

    /**
     * Finds the first section in the given list which starts after the given position.
     */
    fun findSectionStartingAfter(position: Long, sectionList: List<LoopSection>) =
      sectionList.firstOrNull { position < it.sectionRange.start }
  }
}
