/*
 * Ends a mixer tracking session on the given dispatcher. It first marks the adapt type as
 * premium-to-free when the current user has blocked track roles for the task. If tracking is
 * active, it then closes the open playback and view-mode intervals and builds one
 * MediaInteractedEvent from the sub-trackers of the shared MixerTrackerImpl. The event is sent
 * only when elapsed playback reaches 3_000 and a tracker config exists, while the session state is
 * cleared either way. The casts to UserRepositoryImpl, MixerTrackerImpl and
 * InitialMixerStateTrackerImpl require those concrete types to be injected.
 */
package ai.moises.domain.interactor.finishtrackinginteractor

import adaptinteraction.AdaptInteractionTracker
import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.MixerEvent
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.domain.interactor.getuserblockedtrackrolesinteractor.GetUserBlockedTrackRolesInteractorImpl
import ai.moises.domain.model.PlayableTask
import ai.moises.tracker.initialmixerstatetracker.InitialMixerStateTrackerImpl
import ai.moises.tracker.playbackcontrolstracker.PlaybackControlsTracker
import ai.moises.tracker.playerviewmodetracker.PlayerViewModeState
import kotlinx.coroutines.CoroutineDispatcher
import java.util.Date
import kotlinx.coroutines.withContext
import tracker.MixerTracker
import tracker.MixerTrackerImpl

class FinishTrackingInteractorImpl(
  private val dispatcher: CoroutineDispatcher,
  private val userRepository: UserMarker,
  private val mixerTracker: MixerTracker,
  private val adaptInteractionTracker: AdaptInteractionTracker,
  private val getUserBlockedTrackRolesInteractor: GetUserBlockedTrackRolesInteractorImpl,
) {

  /**
   * Returns without changing anything when there is no current user; otherwise sets
   * ADAPT_PREMIUM_TO_FREE only if at least one role is blocked, and never clears the value here.
   */
  private suspend fun trackAdaptPremiumToFreeInteractionIfNeeded(editedTrack: PlayableTask) {
    val currentUser = (userRepository as UserRepositoryImpl).getCurrentUser() ?: return
    val blocked = getUserBlockedTrackRolesInteractor(currentUser, editedTrack)

    if (blocked.isNotEmpty()) {
      adaptInteractionTracker.adaptType.set(MixerEvent.MediaInteractedEvent.AdaptType.ADAPT_PREMIUM_TO_FREE)
    }
  }

  suspend operator fun invoke(playableTask: PlayableTask) {
    withContext(dispatcher) {
      // Runs before the active-session check, so the adapt type can be set even when no session is
      // being tracked.
      trackAdaptPremiumToFreeInteractionIfNeeded(playableTask)

      val tracker = mixerTracker as MixerTrackerImpl
      if (!tracker.isTrackingActive) {
        return@withContext
      }

      // Brings the playback elapsed counter up to date before it is read below for the threshold
      // and for totalPlaytime.
      tracker.playbackTracker.update()
      // Records the view mode still open at session end together with its elapsed time; a
      // zero-length interval is dropped so it never reaches the report.
      tracker.playerViewModeTracker.let { vm ->
        val key = vm.currentKey
        val states = vm.states
        if (key != null) {
          val elapsed = vm.elapsedTime()
          val state = PlayerViewModeState(playerViewMode = key, duration = elapsed)
          if (elapsed > 0L) {
            states.add(state)
          }
        }
      }

      val elapsed = tracker.playbackTracker.elapsed.get()
      val trackInteractionTracker = tracker.trackInteractionTracker
      val adaptInteractionTracker = tracker.adaptInteractionTracker
      val initialMixerStateTracker = tracker.initialMixerStateTracker
      val updateInteractionTracker = tracker.updateInteractionTracker
      val changeInteractionTracker = tracker.changeInteractionTracker
      val featureInteractionTracker = tracker.featureInteractionTracker
      val capoTracker = tracker.capoTracker
      val playbackControlsTracker = tracker.playbackControlsTracker

      val config = tracker.trackerConfig
      // The null check also lets config be used without further checks in the event below; for
      // example, elapsed 2_999 skips the event while 3_000 sends it.
      val shouldSubmit = elapsed >= 3_000L && config != null
      if (shouldSubmit) {
        AnalyticsManager.register(
          MixerEvent.MediaInteractedEvent(
            taskId = config.taskId,
            playlistId = (config.source as? MixerEvent.MediaInteractedEvent.MixerSource.Playlist)
              ?.playlistId,
            separationType = config.taskSeparationType,
            adaptType = adaptInteractionTracker.adaptType.get(),
            trackModifiedCount = trackInteractionTracker.trackModifiedCount,
            mixerPlays = playbackControlsTracker.countPlays(PlaybackControlsTracker.PlaySource.Mixer),
            notificationPlays = playbackControlsTracker.countPlays(PlaybackControlsTracker.PlaySource.Notification),
            totalPlaytime = tracker.playbackTracker.elapsed.get(),
            features = featureInteractionTracker.getFeatureItems(),
            resets = featureInteractionTracker.getResetItems(),
            availableFeatures = featureInteractionTracker.getShortcutItems(),
            forceFeaturesVisibility = featureInteractionTracker.isStarted.get(),
            changedFeatures = changeInteractionTracker.changed,
            featuresToggled = updateInteractionTracker.updated,
            initialMixerState = (initialMixerStateTracker as InitialMixerStateTrackerImpl).stateList,
            isDemoTask = config.isDemoTask,
            mixerSource = config.source,
            playerViewModeStates = mutableListOf<PlayerViewModeState>().also { acc ->
              // Consecutive states with the same view mode are merged, accumulating their durations.
              var viewMode = ""
              var duration = 0L
              // Only adjacent runs merge: states A 2, A 3, B 1, A 4 become A 5, B 1, A 4, so a
              // mode that recurs later gets its own entry.
              for (state in tracker.playerViewModeTracker.states) {
                if (state.playerViewMode == viewMode) {
                  duration += state.duration
                } else {
                  if (viewMode.isNotEmpty()) {
                    acc.add(PlayerViewModeState(viewMode, duration))
                  }
                  viewMode = state.playerViewMode
                  duration = state.duration
                }
              }
              // The last run is still held in viewMode and duration when the loop ends, so it is
              // added here or it would be lost.
              if (viewMode.isNotEmpty()) {
                acc.add(PlayerViewModeState(viewMode, duration))
              }
            },
            sessionStartTime = tracker.startDate ?: Date(),
            capoChanged = capoTracker.capoChanged.get(),
            capoDuration = capoTracker.capoDuration.get(),
          )
        )
      }
      // Runs whether or not the event was sent, so a short session's data is discarded rather than
      // carried into the next session. Clearing isTrackingActive makes a repeat call skip
      // reporting and reset.
      tracker.isTrackingActive = false
      tracker.trackerConfig = null
      tracker.startDate = null
      // These clears come after the event is built, because the event reads these same lists and
      // counters.
      tracker.trackInteractionTracker.mutableTrackModifiedCount.clear()
      tracker.featureInteractionTracker.getFeatureItems().clear()
      tracker.featureInteractionTracker.getShortcutItems().clear()
      tracker.featureInteractionTracker.getResetItems().clear()
      tracker.featureInteractionTracker.isStarted.set(false)
      tracker.playbackTracker.lastUpdate.set(0L)
      tracker.playbackTracker.elapsed.set(0L)
      tracker.playbackControlsTracker.playCount.set(0)
      tracker.playbackControlsTracker.pauseCount.set(0)
      tracker.adaptInteractionTracker.adaptType.set(null)
      tracker.changeInteractionTracker.changed = false
      tracker.updateInteractionTracker.updated = false
      (tracker.initialMixerStateTracker as InitialMixerStateTrackerImpl).stateList = emptyList()
      tracker.playerViewModeTracker.currentKey = null
      tracker.playerViewModeTracker.startTime.set(0L)
      tracker.playerViewModeTracker.isTracking.set(false)
      tracker.playerViewModeTracker.states.clear()
      tracker.capoTracker.capoStartTime.set(0L)
      tracker.capoTracker.capoDuration.set(0L)
      tracker.capoTracker.capoChanged.set(false)
      tracker.capoTracker.capoPending.set(false)
    }
  }
}
