/*
 * Routes values from many flows into MixerViewModel state through one collector, choosing the
 * handling by the kind number fixed at construction. Kind 0 reacts to a playable task. For the
 * same task as the stored one, it runs analytics, one-time first-play tracking and a set of setup
 * coroutines in the task-focus scope. For a different task, it unlocks the paywall controls and
 * cancels that scope. Kinds 1 to 8 copy capo, sync state, feature status, tooltip, lyrics,
 * looping, seek time and task values into the view model, and any other kind sets the user.
 */
package ai.moises.ui.mixer

import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.MixerActivityEvent
import ai.moises.data.SyncState
import ai.moises.data.model.Task
import ai.moises.data.model.User
import ai.moises.domain.model.FeatureStatus
import ai.moises.domain.model.PlayableTask
import ai.moises.player.mixer.engine.MoisesMixerEngine
import ai.moises.player.mixer.operator.MoisesMixerOperator
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MixerViewModelEmitter(
    val viewModel: MixerViewModel,
    val kind: Int,
) : FlowCollector<Any?> {

    @OptIn(InternalCoroutinesApi::class)
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val task = value as PlayableTask?
                val previousTask = viewModel.playableTask ?: return
                // A null task counts as a different task and takes the reset branch.
                val isSameTask = task?.isSameTask(previousTask) ?: false
                val taskId = task?.taskId
                val paywallControls = viewModel.paywallControls
                paywallControls.taskId = taskId

                val scope = viewModel.onTaskFocusScope
                val context = viewModel.onTaskFocusDispatcher
                if (isSameTask) {
                    if (task != null) {
                        // The incoming task matches the stored one by isSameTask, so a copy that
                        // differs by equality replaces it, keeping the newest data for the same
                        // task.
                        val previousTask = viewModel.playableTask
                        val isEqualToPrevious = previousTask?.isSameTask(task) ?: false
                        if (isEqualToPrevious && task != viewModel.playableTask) {
                            viewModel.playableTask = task
                        }
                    }
                    // Setup runs only while isLoadedFlow is not true, which includes when it is
                    // null.
                    if (viewModel.isLoadedFlow.value != true) {
                        val analyticsManager = AnalyticsManager.instance
                        analyticsManager.register(MixerActivityEvent("most_recent_play", 5))

                        val preferences = viewModel.trackDurationPreferences
                        // The default true makes a missing key count as the first play; commit
                        // writes false synchronously, so later plays skip the first_play event.
                        if (preferences.sharedPreferences.getBoolean("first_play", true)) {
                            val editor = preferences.sharedPreferences.edit()
                            editor.putBoolean("first_play", false)
                            editor.commit()
                            analyticsManager.register(MixerActivityEvent("first_play", 5))
                        }
                        // Each setup gets its own coroutine on the task-focus dispatcher, so one
                        // suspending setup does not hold up the others.
                        scope.launch(context) {
                            viewModel.setupBeatChordsUpdate()
                        }
                        scope.launch(context) {
                            viewModel.setupCompassUpdate()
                        }
                        scope.launch(context) {
                            viewModel.setupCapoUpdate()
                        }
                        scope.launch(context) {
                            viewModel.setupIsReplayEnabledUpdate()
                        }
                        scope.launch(context) {
                            viewModel.setupIsChordsEnabledListener()
                        }
                        scope.launch(context) {
                            viewModel.setupIsLyricsEnabledListener()
                        }
                        // With onCancelling true, the handlers run as soon as this job starts
                        // cancelling or completes; invokeImmediately runs them at once if the job
                        // has already finished.
                        scope.launch(context) {
                            viewModel.setupPlaybackPositionUpdate()
                        }.invokeOnCompletion(onCancelling = true, invokeImmediately = true) {
                            viewModel.setupPlaybackPositionUpdateHandler()
                            viewModel.setupPlaybackPositionUpdateRestartHandler()
                        }

                        // This is called directly on the emitting coroutine rather than launched
                        // in the task-focus scope.
                        viewModel.startTrackControlStatesListener()

                        scope.launch(context) {
                            viewModel.startTaskAdaptIfNeeded()
                        }

                        // These four launches use the scope's own context instead of the
                        // task-focus dispatcher.
                        scope.launch {
                            viewModel.setupSeekEventListener()
                        }

                        scope.launch {
                            viewModel.setupTimeLimitationPaywall()
                        }

                        scope.launch {
                            viewModel.setupGridStatusListener()
                        }

                        scope.launch {
                            viewModel.setupChangeSeparationButton()
                        }

                        // Marking the task as played tells the other branch there are setup jobs
                        // to cancel when the task changes.
                        viewModel.isPlayedFlow.setValue(true)
                    }
                    viewModel.isUpdatingChords = false
                } else {
                    // A different or null task clears every paywall lock flag before anything
                    // else.
                    paywallControls.isTrimLocked = false
                    paywallControls.isEffectsLocked = false
                    paywallControls.isSpeedLocked = false
                    paywallControls.isPitchLocked = false
                    paywallControls.isTempoLocked = false
                    paywallControls.isLoopLocked = false

                    // Cancellation runs only when played is true or null, so repeated task changes
                    // do not cancel and reset again.
                    if (viewModel.isPlayedFlow.value != false) {
                        // Cancelling the scope's context cancels every coroutine launched in it,
                        // which also fires the playback position completion handlers.
                        scope.coroutineContext.cancel()

                        viewModel.hasInitializedTask = true
                        viewModel.isPlayedFlow.setValue(false)
                    }
                }
            }

            1 -> {
                // The capo is stored inside compassesUiState through an atomic update of the UI
                // state.
                val capo = (value as Number).toInt()
                viewModel.uiStateFlow.update { state ->
                    state.copy(
                        compassesUiState = state.compassesUiState.copy(
                            capo = capo
                        )
                    )
                }
            }

            2 -> {
                viewModel.syncStateFlow.setValue(value as SyncState)
            }

            3 -> {
                viewModel.featureStatusFlow.setValue(value as FeatureStatus)
            }

            4 -> {
                val isRepeatingEnabled = value as Boolean
                // The tooltip flow is written only on change, and a change to false also hides the
                // chords lock tooltip.
                if (isRepeatingEnabled != viewModel.chordsLockToolTipFlow.value) {
                    viewModel.chordsLockToolTipFlow.setValue(isRepeatingEnabled)
                    if (isRepeatingEnabled.not()) {
                        viewModel.updateShowChordsLockToolTip(false)
                    }
                }
            }

            5 -> {
                val isOpened = value as Boolean
                // The lyrics flow is written only on change, but the UI state is updated on every
                // emission.
                if (isOpened != viewModel.isLyricsOpenedFlow.value) {
                    viewModel.isLyricsOpenedFlow.setValue(isOpened)
                }
                viewModel.uiStateFlow.update { uiState ->
                    uiState.copy(
                        isLyricsOpened = isOpened
                    )
                }
            }

            6 -> {
                // The boolean sets the engine's looping; both casts throw ClassCastException for
                // other operator or engine types.
                val isOpened = value as Boolean
                ((viewModel.mixerOperator as MoisesMixerOperator).mixerEngine as MoisesMixerEngine).setLooping(
                    isOpened
                )
            }

            7 ->
                (value as Number).toLong().takeIf {
                    it >= 0
                }?.let {
                    viewModel.seekTimeFlow.setValue(it)
                }

            8 -> {
                viewModel.taskCache.put(value as Task)
            }

            else -> {
                // Every kind other than 0 to 8 lands here and treats the value as a nullable User.
                viewModel.user = value as User?
            }
        }
    }
}
