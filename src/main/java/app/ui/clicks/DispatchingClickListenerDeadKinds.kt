// Branches of DispatchingClickListener.onClick whose tags no caller builds and whose members stand
// nowhere or under other shapes (the more-options sheets' getViewModel, the trim reset on engine
// members that no class holds, ClickAction), kept aside unchanged, so this file stays out of the
// build (tools/not-compiling.txt). Each block is a branch of the when (tag) in onClick().
package app.ui.clicks

import ai.moises.analytics.MixerEvent.MediaInteractedEvent.Reset
import ai.moises.data.datamapper.ModelMapper
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.player.mixer.engine.MoisesMixerEngine
import ai.moises.player.mixer.operator.MoisesMixerOperator
import ai.moises.ui.playlist.playlisttaskmoreoptions.PlaylistTaskMoreOptionsFragment
import ai.moises.ui.songmoreoptions.SongMoreOptionsFragment
import ai.moises.ui.trimselector.TrimSelectorFragment
import ai.moises.utils.ClickDebounce
import android.os.SystemClock
import androidx.core.os.bundleOf
import app.paywall.model.MixerState
import actions.ClickAction

            16 -> {
                // A click counts only if at least 500 ms of elapsedRealtime, which wall-clock
                // changes do not move, passed since the last recorded click. The time is recorded
                // for refused clicks too, so after a tap at 400 ms, taps at 1000, 1300 and 1700 ms
                // let only the first through, since each later one comes under 500 ms after the
                // one before.
                val isClickAllowed = SystemClock.elapsedRealtime() - ClickDebounce.lastClickTime >= 500L
                ClickDebounce.lastClickTime = SystemClock.elapsedRealtime()
                if (isClickAllowed) {
                    val f =
                        target as PlaylistTaskMoreOptionsFragment
                    val songId = f.getViewModel().task?.taskId

                    if (songId != null) {
                        // The task id goes back to the parent fragment manager under
                        // "TASK_OFFLOAD_RESULT" with key "TASK_ID". With no task or no id, nothing
                        // is sent and i0() is not called.
                        f.parentFragmentManager.setFragmentResult(
                            "TASK_OFFLOAD_RESULT",
                            bundleOf(Pair("TASK_ID", songId))
                        )

                        f.i0()
                    }
                }

                // Every branch ends with return, so onClick does nothing further once its tag is
                // handled.
                return
            }
            18 -> {

                val isClickAllowed = SystemClock.elapsedRealtime() - ClickDebounce.lastClickTime >= 500L
                ClickDebounce.lastClickTime = SystemClock.elapsedRealtime()
                if (isClickAllowed) {
                    val f =
                        target as SongMoreOptionsFragment
                    val song = f.getViewModel().task

                    // Without a task nothing is sent, and the debounced click is used up all the
                    // same.
                    if (song != null) {
                        f.sendResultAndDismiss(
                            "OFFLOAD_FROM_DEVICE",
                            song
                        )
                    }
                }

                return
            }
            19 -> {
                val isClickAllowed = SystemClock.elapsedRealtime() - ClickDebounce.lastClickTime >= 500L
                ClickDebounce.lastClickTime = SystemClock.elapsedRealtime()
                if (isClickAllowed) {

                    val fragment = target as TrimSelectorFragment
                    val viewModel = fragment.getViewModel()

                    (viewModel.mixerOperator as MoisesMixerOperator).pause()
                    // Playback is paused first, then the time region saved in the repository's
                    // mixer state is put back on the engine. A missing state or region leaves the
                    // engine's region as it is, but refresh() runs in every case.
                    val mixerOperator = viewModel.mixerOperator
                    val engine = (mixerOperator as MoisesMixerOperator).engine as MoisesMixerEngine
                    val mixerStateEntity = (engine.mixerRepository as MixerRepositoryImpl).mixerState
                    var mixerState: MixerState? = null
                    if (mixerStateEntity != null) {
                        mixerState = ModelMapper.mixerStateMapper.map(null, mixerStateEntity) as MixerState?
                    }
                    if (mixerState != null) {
                        val initialTimeRange = mixerState.timeRegion
                        if (initialTimeRange != null) {
                            engine.setTimeRegion(initialTimeRange)
                        }
                    }
                    ((mixerOperator as MoisesMixerOperator).engine as MoisesMixerEngine).refresh()

                    // The view model is marked as trim-reset, and Reset.Trim is tracked only after
                    // the engine has been refreshed.
                    viewModel.isTrimReset = true
                    viewModel.tracker.track(Reset.Trim)
                }

                return
            }
            23 -> {

                // The target is cast to ClickAction and its perform() is called without the
                // debounce check that the other branches use.
                var action = target as ClickAction
                action.perform()

                return
            }
