/*
 * Routes every value from a collected flow to one receiver, picked by the integer kind given at
 * construction. Each branch casts target and value to the types that kind expects, then writes the
 * value into the receiver's StateFlow or LiveData, calls its methods or updates its views. The
 * class keeps no state beyond its two fields, so one instance serves one receiver and one flow.
 * Because the casts are unchecked, a kind paired with the wrong target or value type throws
 * ClassCastException on the first emission.
 */
package ai.moises.auth.authmanager

import ai.moises.R
import ai.moises.analytics.ExceptionEvent
import ai.moises.analytics.AnalyticsManager
import ai.moises.data.DataFailed
import ai.moises.data.DataLoaded
import ai.moises.data.PausedSession
import ai.moises.data.SessionState
import ai.moises.data.StoppedSession
import ai.moises.data.dataupdate.task.TaskDataUpdate
import ai.moises.data.model.AccountInfo
import ai.moises.data.model.InstrumentSkill
import ai.moises.data.model.Task
import ai.moises.data.model.TimeRegion
import ai.moises.data.model.User
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryImpl
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.domain.interactor.setcurrentplayabletaskinteractor.SetCurrentPlayableTaskInteractorImpl
import ai.moises.domain.model.PlayableTask
import ai.moises.engine.exportengine.ExportState
import ai.moises.engine.searchtasksengine.SearchTasksEngine
import ai.moises.exception.EmptyPageListException
import ai.moises.exception.LostConnectionException
import ai.moises.extension.StringUtils
import ai.moises.extension.isWithinRange
import ai.moises.player.AudioMixer
import ai.moises.player.PlayerMediaSession
import ai.moises.player.PlayerState
import ai.moises.player.audioinput.AudioInputEvent
import ai.moises.player.loopsection.LoopSectionOperatorImpl
import ai.moises.player.mixer.NativeMixerState
import ai.moises.player.recorder.operator.MoisesRecorderOperator
import ai.moises.service.worker.ExportMixWorker
import ai.moises.ui.accountinfo.AccountInfoViewModel
import ai.moises.ui.common.SubscriptionTypeAssets
import ai.moises.ui.deleteaccountconfirmaction.DeleteAccountConfirmActionViewModel
import ai.moises.ui.emailsign.EmailSignViewModel
import ai.moises.ui.exportprogress.ExportProgressViewModel
import ai.moises.ui.globalchordnotationsetting.GlobalChordNotationSettingsViewModel
import ai.moises.ui.globalchordsetting.GlobalChordsSettingsViewModel
import ai.moises.ui.onboarding.onboardingpage.OnboardingPageViewModel
import ai.moises.ui.playlist.addtoplaylist.AddTaskToPlaylistViewModel
import ai.moises.ui.playlist.playlist.PlaylistFragment
import ai.moises.ui.playlist.playlist.PlaylistUiState
import ai.moises.ui.searchtask.SearchViewModel
import ai.moises.ui.socialmediasign.SocialMediaSignViewModel
import ai.moises.ui.songchordsnotationsetting.SongChordsNotationSettingsViewModel
import ai.moises.ui.songchordssettings.SongChordsSettingsViewModel
import ai.moises.ui.trackeffect.TrackEffectsViewModel
import ai.moises.ui.usergoals.UserGoalsViewModel
import ai.moises.ui.userreauth.UserReAuthViewModel
import ai.moises.ui.usersign.UserSignDialogViewModel
import ai.moises.ui.userskills.UserSkillsViewModel
import ai.moises.ui.verifyemail.VerifyEmailViewModel
import ai.moises.utils.messagedispatcher.MessageDispatcher
import ai.moises.utils.PermissionHelper

import android.os.Build
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View

import authstate.AuthState

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.concurrent.CancellationException

import kotlin.math.roundToInt

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.lifecycle.MutableLiveData

/**
 * Flow collector that forwards each emitted value to [target]; [kind] selects which handler runs.
 */
class DispatchCollector(
	val target: Any,
	val kind: Int
) : FlowCollector<Any?> {
	@Suppress("UNCHECKED_CAST")
	override suspend fun emit(value: Any?) {
		// The when has no else branch, so a kind outside 0 to 28 drops every value without effect.
		when (kind) {
			0 -> (target as AuthManagerImpl).onAuthStateChanged(value as AuthState)
			1 -> (target as TaskDataUpdate).updateTask(value as Task)
			2 -> (target as PlaylistRepositoryImpl).playlistsState.value = value as List<Nothing>
			3 -> (target as SetCurrentPlayableTaskInteractorImpl).let { op ->
				op.mixerRepository.setupTask(value as PlayableTask)
			}
			4 -> (target as SearchTasksEngine).let { op ->
				val state = value as SessionState
				// A DataFailed caused by CancellationException is not published, so tasksState
				// keeps its previous value; every other state, including other failures, is
				// written.
				val shouldEmit = if (state is DataFailed && state.exception is CancellationException) {
					false
				} else {
					true
				}
				if (shouldEmit) op.tasksState.value = state
			}
			5 -> (target as PlayerMediaSession).let { op ->
				val playing = value as Boolean
				// The position comes from controlTime's current position flow. It falls back to 0
				// when controlTime or that flow is null, so a pause can report position 0.
				op.setPlaybackState(
					op.playbackState.copy(
						state = if (playing) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED,
						isPlaying = playing,
						position = op.controlTime?.getCurrentPositionFlow()?.value ?: 0L,
					)
				)
			}
			6 -> (target as AudioMixer).let { op ->
				val ms = value as NativeMixerState
				val newState = ms.playerState
				val position = ms.position
				// This uses op.isPlaying from the previous update, because isPlaying is only
				// reassigned at the end of this branch. For example, with op.isPlaying true, a
				// trim end of 30000 and a position of 30010, the result is true even if this state
				// reports paused.
				val hasReachedTrimEnd = op.isPlaying && (ms.hasFinished || position >= op.trimRegion.end)
				// Duration is copied only while it is still 0, so the first nonzero duration the
				// mixer reports sticks.
				if (op.duration == 0L) {
					op.duration = ms.duration
				}
				val oldState = op.playerStateFlow.value
				// Set once when the collector and AudioMixer.prepare2 both hand on the same change.
				if (newState != oldState && op.playerStateFlow.compareAndSet(oldState, newState)) {
					// Once ready, an unset trim end of 0 is widened to the full duration; a
					// duration of 180000 gives TimeRegion(start, 180000). Queued track additions
					// run once and are then cleared, so they never run twice.
					if (op.isReady()) {
						if (op.trimRegion.end == 0L) {
							op.trimRegion = TimeRegion(op.trimRegion.start, op.duration)
							op.trimRegionFlow.value = op.trimRegion
						}
						op.pendingTrackAdds.forEach { action -> action.invoke() }
						op.pendingTrackAdds.clear()
					}
				}
				run positions@{
					if (op.playerStateFlow.value == PlayerState.READY) {
						// A seekTarget of -1 means no seek is pending.
						val seekPosition = op.seekTarget.get()
						if (seekPosition != -1L) {
							// A negative position with a target at or beyond the duration is
							// treated as a seek past the end: pending actions run and no position
							// is published.
							if (position < 0L && seekPosition >= op.duration) {
								op.runPendingActions()
								return@positions
							}
							if (!position.isWithinRange(seekPosition, 100L)) {
								// Give the seek a few updates to land before giving up on it
								if (op.readyCountdown.get() > 0) {
									// Each off-target update uses up one count. With
									// readyCountdown at 3, three such updates pass before the
									// fourth runs the pending actions anyway.
									op.readyCountdown.set(op.readyCountdown.get() - 1)
								} else {
									op.runPendingActions()
								}
							} else {
								op.runPendingActions()
							}
						} else if (position < 0L) {
							return@positions
						}
						// While seeking is set, positionFlow stays frozen, but seekPositionFlow
						// keeps following the mixer.
						if (!op.seeking.get()) op.positionFlow.value = position
						op.seekPositionFlow.value = position
					}
				}
				op.resumeAfterSeekFlow.value = ms.isPlaying
				// prepared acts as a latch. Pending actions fire once per arrival at the trim end,
				// and only if no seek is pending. The latch resets when playback leaves the trim
				// end or stands paused there.
				if (hasReachedTrimEnd && !op.prepared.get()) {
					if (op.seekTarget.get() == -1L) {
						val enabled = op.enabled
						// Every pending action receives the same snapshot of op.enabled, taken
						// before the loop starts.
						op.pendingActions.forEach { action -> action.invoke(enabled) }
					}
					op.prepared.set(true)
				}
				if ((!hasReachedTrimEnd || !ms.isPlaying) && op.prepared.get()) {
					op.prepared.set(false)
				}
				// Stored last so the next update's hasReachedTrimEnd sees this state's playing
				// flag.
				op.isPlaying = ms.isPlaying
			}
			7 -> (target as LoopSectionOperatorImpl).let { op ->
				val position = (value as Number).toLong()
				// Section looping only runs when at least one section exists and the mixer is
				// ready.
				if (op.sectionLoopState.value.loopSections.isNotEmpty() && (op.mixer as AudioMixer).isReady()) {
					val activeSections = op.sectionLoopState.value.loopSections.filter { section -> section.isActive }
					// The fallback to the first active section means that, when
					// findSectionEndingAfter finds nothing, a position outside that section seeks
					// back to its start.
					val currentSection = LoopSectionOperatorImpl.findSectionEndingAfter(position, activeSections)
						?: activeSections.firstOrNull()
					if (currentSection != null && position !in currentSection.sectionRange) {
						op.seekTo(currentSection.sectionRange.first)
					} else {
						// Past the end of the last section: loop back to the first active one
						val shouldSeekToStart = position >= (op.sectionLoopState.value.loopSections.lastOrNull()?.sectionEnd ?: 0L)
						if (shouldSeekToStart) {
							// If no section is active, this falls back to the first section
							// overall, and then to position 0.
							val firstActiveSection = op.sectionLoopState.value.loopSections.firstOrNull { section -> section.isActive }
								?: op.sectionLoopState.value.loopSections.firstOrNull()
							op.seekTo(firstActiveSection?.sectionStart ?: 0L)
						}
					}
					// currentLoopSection is updated even when no seek happens and is null when no
					// section is active.
					op.sectionLoopState.update { currentState ->
						currentState.copy(currentLoopSection = currentSection)
					}
				}
			}
			8 -> (target as MoisesRecorderOperator).audioFocusState.value = value as AudioInputEvent
			9 -> (target as ExportMixWorker).let { worker ->
				val progress = (100 * (value as Number).toFloat()).roundToInt()
				worker.progressNotification.updateProgress(progress)
				worker.publishState(ExportState.Running(progress))
			}
			// A null user changes nothing, so the previous list stays visible.
			10 -> (target as AccountInfoViewModel).let { outer ->
				val user = value as User?
				if (user != null) {
					val resources = outer.resourceProvider
					// Rows are added in a fixed order. Each missing field adds null, and
					// filterNotNull removes it at the end, so the rows that are present keep their
					// relative order.
					val accountInfo = mutableListOf<AccountInfo?>()
					accountInfo.add(
						user.capitalizedName?.let { userName ->
							AccountInfo.ViewOnlyInfo(
								resources.getText(2132017275).toString(),
								userName
							)
						}
					)
					accountInfo.add(
						user.email?.let { email ->
							AccountInfo.ViewOnlyInfo(
								resources.getText(2132018606).toString(),
								email
							)
						}
					)
					accountInfo.add(
						user.uuid?.let { userId ->
							AccountInfo.CopyableInfo(
								resources.getText(2132017274).toString(),
								userId
							)
						}
					)
					// The provider is read from User itself, not from this user instance. Only its
					// first character is uppercased.
					accountInfo.add(
						User.lastAuthProvider?.let { provider ->
							AccountInfo.ViewOnlyInfo(
								resources.getText(2132017270).toString(),
								provider.value.replaceFirstChar { it.uppercase() }
							)
						}
					)
					accountInfo.add(
						user.subscription?.let { subscription ->
							subscription.subscriptionPlan?.let { plan ->
								outer.groupId = user.groups.find { group -> !group.isDefault }?.id ?: ""
								// Any subscription type other than Individual counts as
								// point-based, GroupMember included.
								val isPointBased = user.subscription!!.subscriptionType !=
										User.UserSubscription.SubscriptionType.Individual
								val isGroupMember = user.subscription!!.subscriptionType ==
										User.UserSubscription.SubscriptionType.GroupMember
								// Pro and Premium have their own assets; every other plan falls
								// back to the Free assets.
								val assets = when (plan) {
									User.SubscriptionPlan.Pro -> SubscriptionTypeAssets.Pro
									User.SubscriptionPlan.Premium -> SubscriptionTypeAssets.Premium
									else -> SubscriptionTypeAssets.Free
								}
								val subscriptionPlanText = if (isPointBased) {
									val pointsString = resources.getText(2132018700).toString()
									// The plan title is injected into the points template through
									// replaceInjectableCopy.
									StringUtils.replaceInjectableCopy(
										pointsString,
										resources.getText(assets.titleRes).toString()
									)
								} else {
									resources.getText(assets.titleRes).toString()
								}
								// Group members get an action-button row carrying an extra label;
								// everyone else gets a view-only row.
								if (isGroupMember) {
									AccountInfo.ActionButtonInfo(
										resources.getText(2132017272).toString(),
										subscriptionPlanText,
										resources.getText(2132017919).toString()
									)
								} else {
									AccountInfo.ViewOnlyInfo(
										resources.getText(2132017272).toString(),
										subscriptionPlanText
									)
								}
							}
						}
					)
					accountInfo.add(
						user.monthlyUsage?.let { monthlyUsage ->
							AccountInfo.ViewOnlyInfo(
								resources.getText(2132017273).toString(),
								monthlyUsage.toString()
							)
						}
					)
					// This row does not depend on the user's fields, so it always appears.
					accountInfo.add(
						AccountInfo.ClickableInfo(
							resources.getText(2132017271).toString()
						)
					)
					outer.mutableAccountInfo.value = accountInfo.filterNotNull()
				}
			}
			11 -> (target as DeleteAccountConfirmActionViewModel).let { op ->
				val state = value as SessionState
				// The analytics event is registered only for PausedSession, and only when one is
				// set. It is sent before the state is published.
				if (state is PausedSession) {
					op.analyticsEvent?.let { event -> AnalyticsManager.register(event) }
				}
				op.mutableState.value = state
			}
			12 -> (target as EmailSignViewModel).emailMarketingEnabledState.value = value as Boolean
			// A null export state is ignored, leaving the last state in place.
			13 -> (target as ExportProgressViewModel).let { op ->
				val state = value as ExportState?
				state?.let { op.mutableState.value = it }
			}
			14 -> (target as GlobalChordNotationSettingsViewModel).let { op ->
				(op.uiState as MutableStateFlow).update { it.copy(chordNotationSettings = value as List<Nothing>) }
			}
			15 -> (target as GlobalChordsSettingsViewModel).let { op ->
				op.state.update { it.copy(isSimplified = value as Boolean) }
			}
			16 -> (target as OnboardingPageViewModel).let { op ->
				val time = (value as Number).toLong().toFloat()
				// Elapsed time over duration; for example, 2500 / 10000 gives 0.25. A zero
				// duration yields Infinity or NaN, which is dropped. postValue allows this to run
				// off the main thread.
				val newTimeProgress = (time / op.videoPlayer.durationMs)
					.takeUnless { it.isInfinite() || it.isNaN() }
				newTimeProgress?.let { op.pageTime.postValue(it.coerceIn(0.0f, 1.0f)) }
			}
			17 -> (target as AddTaskToPlaylistViewModel).let { op ->
				op.task = value as Task
			}
			18 -> (target as PlaylistFragment).let { outer ->
				val state = value as PlaylistUiState
				val displayItems = state.songs

				// Visibility is first set from the song count plus pending uploads.
				outer.updateListVisibility(state.songsCount + state.uploadSongs.size)

				when (val networkState = state.networkState) {
					StoppedSession -> {
						val binding = outer.viewBinding
						// Loading shows only when the empty-library view is hidden and the upload
						// adapter exists with zero items. A null adapter fails the comparison, so
						// loading is hidden.
						binding.loadingState.visibility = if (
							binding.playlistEmptyLibraryContainer.visibility != View.VISIBLE &&
							outer.uploadTaskAdapter?.itemCount == 0
						) {
							View.VISIBLE
						} else {
							View.GONE
						}
						outer.setConnectionErrorVisible(false)
					}
					PausedSession -> {
						val binding = outer.viewBinding
						// This reads the network state from the view model's current uiState, not
						// from the emitted state.
						binding.loadingState.visibility = if (outer.viewModel.uiState.value.networkState == StoppedSession) {
							View.VISIBLE
						} else {
							View.GONE
						}
						binding.swipeRefreshLayout.isRefreshing = false
						outer.setConnectionErrorVisible(false)
					}
					is DataFailed -> {
						val binding = outer.viewBinding
						binding.loadingState.visibility = if (outer.viewModel.uiState.value.networkState == StoppedSession) {
							View.VISIBLE
						} else {
							View.GONE
						}
						binding.swipeRefreshLayout.isRefreshing = false

						val exception = networkState.exception
						val isEmptyPageListException = exception is EmptyPageListException
						// Empty-page failures are only handled while the track list is hidden and
						// the upload adapter holds zero items. OUT_OF_DATA shows the empty list,
						// NO_CONNECTION shows the connection error and logs an event, and any
						// other reason is ignored.
						if (isEmptyPageListException &&
							outer.viewBinding.playlistTracksRecyclerView.visibility != View.VISIBLE
						) {
							val reason = (exception as EmptyPageListException).reason
							if (outer.uploadTaskAdapter?.itemCount == 0) {
								when (reason) {
									EmptyPageListException.Reason.OUT_OF_DATA -> {
										outer.updateListVisibility(0)
									}
									EmptyPageListException.Reason.NO_CONNECTION -> {
										outer.showConnectionError()
										AnalyticsManager.register(
											ExceptionEvent(
												"PlaylistFragment.handleEmptyPage",
												LostConnectionException()
											)
										)
									}
									else -> { }
								}
							}
						} else if (exception !is CancellationException && !isEmptyPageListException) {
							outer.showConnectionError()
							AnalyticsManager.register(
								ExceptionEvent(
									"PlaylistFragment.networkState",
									exception
								)
							)
							FirebaseCrashlytics.getInstance().recordException(exception)
						}
					}
					else -> { }
				}

				when (val deleteState = state.deleteState) {
					// A stopped or loaded delete state navigates back; a failed one shows the
					// error message resource chosen for its exception.
					StoppedSession, is DataLoaded<*> -> outer.navigateBack()
					is DataFailed -> {
						MessageDispatcher.attachView(PermissionHelper.getAuthErrorMessageRes(deleteState.exception), null)
					}
					else -> { }
				}

				outer.uploadTaskAdapter?.submitList(displayItems as List<Nothing>)

				outer.viewBinding.playlistTracksRecyclerView.requestLayout()

				// A non-empty song list hides the error and resets visibility to the song count
				// alone. This overrides the earlier count that included uploads.
				if (displayItems.isNotEmpty()) {
					outer.setConnectionErrorVisible(false)
					outer.updateListVisibility(displayItems.size)
				}
			}
			19 -> (target as SearchViewModel).searchTasksEngine.searchStatus.value = value as SessionState
			20 -> (target as SocialMediaSignViewModel).let { op -> op.emailMarketingEnabled.value = value as Boolean }
			21 -> (target as SongChordsNotationSettingsViewModel).let { op ->
				op.mutableUiState.update { it.copy(chordsNotationSettings = value as List<Nothing>) }
			}
			22 -> (target as SongChordsSettingsViewModel).let { op ->
				op.mutableUiState.update { it.copy(isSimplified = value as Boolean) }
			}
			23 -> (target as TrackEffectsViewModel).let { op ->
				val enableMute = !(value as Boolean)
				val currentItems = op.effects.value
				currentItems?.let {
					val updatedItems = currentItems.map { currentItem ->
						if (currentItem.id == R.id.action_voice_mute) {
							currentItem.copy(
								title = currentItem.title,
								enabled = enableMute
							)
						} else {
							currentItem
						}
					}
					// The list is published only when it differs, which avoids a redundant
					// emission.
					if (updatedItems != currentItems) {
						op.mutableEffects.value = updatedItems
					}
				}
			}
			24 -> (target as UserGoalsViewModel).let { op ->
				op.setSelectedGoals((value as List<Nothing>?) ?: mutableListOf())
			}
			25 -> (target as UserReAuthViewModel).mutableUser.value = value as User?
			26 -> ((target as UserSignDialogViewModel).state as MutableLiveData).value = value as AuthState
			27 -> (target as UserSkillsViewModel).let { op ->
				val items = value as List<InstrumentSkill>? ?: listOf()
				op.mutableInstrumentSkills.value =
					op.instrumentSkillList.map { instrument ->
						val skill = items.find { it.instrument == instrument }?.skill
						InstrumentSkill(instrument, skill)
					}
			}
			28 -> (target as VerifyEmailViewModel).let { op ->
				val user = value as User?
				val isEmailVerified = if (user != null) {
					// Only an emailVerified of exactly true counts; both null and false are
					// treated as unverified.
					user.emailVerified == true
				} else {
					false
				}
				if (isEmailVerified) {
					// Once the email is verified, the waiting flag is cleared and the validation
					// check is cancelled before the user is published. A null user is published as
					// well.
					UserSharedPreferencesImpl.instance?.resetWaitingEmailValidation()
					op.userRepository.cancelUserEmailValidationCheck()
				}
				op.updates.value = user
			}
		}
	}
}
