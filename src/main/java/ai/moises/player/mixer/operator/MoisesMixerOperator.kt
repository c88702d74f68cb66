package ai.moises.player.mixer.operator

import ai.moises.analytics.AnalyticsUtils
import ai.moises.audiomixer.Balance
import ai.moises.data.model.Track
import ai.moises.data.repository.beatschordsrepository.BeatsChordsRepository
import ai.moises.domain.interactor.gettimepaywallmetadatainteractor.GetTimePaywallMetadataInteractor
import ai.moises.domain.model.PlayableTask
import ai.moises.exception.MixerTaskAlreadySetException
import ai.moises.extension.isWithinRange
import ai.moises.player.countin.CountInListener
import ai.moises.player.countin.CountInOperatorImpl
import ai.moises.player.loopsection.LoopSectionOperatorImpl
import ai.moises.player.mixer.LoopSection
import ai.moises.player.mixer.MixerListener
import ai.moises.player.mixer.engine.MixerEngine
import ai.moises.player.mixer.engine.MoisesMixerEngine
import ai.moises.player.playqueue.operator.QueueOperatorImpl
import ai.moises.service.PlayerService
import ai.moises.ui.MainApplication

import android.app.Activity
import android.content.Intent

import ai.moises.domain.interactor.getcurrentbeatschordoperationinteractor.GetCurrentBeatsChordOperationInteractor

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update

import kotlinx.coroutines.CoroutineDispatcher
import playerservice.PlayerServiceManager

/** The name the mixer screens use for the one mixer operator there is. */
typealias DefaultMixerOperator = MoisesMixerOperator

/**
 * Couples the mixer engine with the player service, loop sections and count-in, and routes
 * position changes through a count-in check before they reach the engine.
 */
@Suppress("TooManyFunctions")
class MoisesMixerOperator(
    internal val mixerEngine: MoisesMixerEngine,
    internal val coroutineScope: CoroutineScope,
    internal val coroutineDispatcher: CoroutineDispatcher,
    private val auxiliaryCoroutineScope: CoroutineScope,
    private val auxiliaryCoroutineDispatcher: CoroutineDispatcher,
    private val queueOperator: QueueOperatorImpl,
    private val context: MainApplication,
    private val getCurrentBeatsChordOperationInteractor: GetCurrentBeatsChordOperationInteractor,
    private val playerServiceManager: PlayerServiceManager,
    private val loopSectionOperator: LoopSectionOperatorImpl,
    private val countInOperator: CountInOperatorImpl,
    private val getTimePaywallMetadataInteractor: GetTimePaywallMetadataInteractor,
    private val beatsChordsRepository: BeatsChordsRepository,
) : MixerOperator, MixerListener {
    private var currentTask: PlayableTask? = null

    /** True from setupTask until release: a task is set on the mixer. */
    val isMixerSet = MutableStateFlow(false)

    /** The user's play-all-songs setting: a song that ends without replay moves the queue on. */
    var isPlayAllSongsEnabled: Boolean = false

    /** The user's autoplay setting, set with the play-all one when the mixer screen prepares: a song the queue moves to plays. */
    var isAutoPlayEnabled: Boolean = false
    internal var activityRef: WeakReference<Activity>? = null
    private var isServiceBound: Boolean = false
    private var isPlayerPrepared: Boolean = false
    private var isOperatorActive: Boolean = true

    /** Marks the operator active again, or inactive so a finishing service start releases it. */
    fun setActive(active: Boolean) {
        isOperatorActive = active
    }
    private val playingState = MutableStateFlow(false)
    val playingStateFlow = playingState

    override fun onStateChanged(
        position: Long,
        resumeAfterSeek: Boolean,
        completed: Boolean,
    ) {
        val isPlaying = getPlayingFlow().value
        // While playing, a position near the playback start begins a count-in instead of being
        // applied directly.
        if (isPlaying && isBeatNearCountIn(position)) {
            seekToNearestBeat(position)
        } else {
            mixerEngine.onStateChanged(position, resumeAfterSeek, completed)
        }
    }

    fun rewind() {
        val seekLimit = mixerEngine.getTrimRegion()
        val startingPoint = getPositionFlow().value
        // Goes through this class's onStateChanged, so a rewind landing near the start can trigger
        // a count-in.
        val jump = (startingPoint - 10_000)
        onStateChanged(
            jump.coerceIn(seekLimit.start, maxOf(seekLimit.start, seekLimit.end)),
            true,
            false,
        )
    }

    fun fastForward() {
        val audioMixer = mixerEngine.mixer
        val seekLimit = audioMixer.trimRegion
        val startingPoint = audioMixer.getPositionFlow().value
        val jump = (startingPoint + 10_000)
        // Calls the mixer directly and so skips the count-in check that rewind goes through.
        audioMixer.onStateChanged(
            jump.coerceIn(seekLimit.start, maxOf(seekLimit.start, seekLimit.end)),
            true,
            false,
        )
    }

    fun getPositionFlow() = mixerEngine.getPositionFlow()

    private suspend fun getTaskBeatChords() = currentTask?.let { task ->
        getCurrentBeatsChordOperationInteractor(task)?.let { operation ->
            beatsChordsRepository.getBeatChords(operation).firstOrNull()
        }
    }

    /**
     * Returns the first active section ending at or after position, else the first active section,
     * or null when none is active.
     */
    fun findBeatAt(position: Long): LoopSection? {
        val sections = loopSectionOperator.sectionLoopState.value.loopSections
        return sections.find {
            it.isActive && position <= it.sectionEnd
        } ?: sections.find { it.isActive }
    }

    /**
     * Stores the left/right balance of one track; the engine applies it to the mixer with the
     * mixer config that the stored state gives.
     */
    fun setTrackBalanceById(trackId: String, balance: Balance) {
        mixerEngine.mixerRepository.setTrackBalanceById(trackId, balance)
    }

    fun findTrackById(trackId: String): Track? {
        val engine = mixerEngine
        val audioMixer = engine.mixer
        return audioMixer.tracks.find { it.id == trackId }
    }

    fun isTaskCurrent(task: PlayableTask?): Boolean {
        val engine = mixerEngine
        // A null task means any task counts; the engine's task is checked before this operator's
        // own.
        val filterEngineCurrentTask = task?.let { streamingTask ->
            engine.getCurrentTask()?.isSameTask(streamingTask) == true
        } ?: (engine.getCurrentTask() != null)

        return if (filterEngineCurrentTask) {
            true
        } else {
            task?.let {
                currentTask?.isSameTask(it) == true
            } ?: (currentTask != null)
        }
    }

    /**
     * Moves the queue to the previous task on the operator's dispatcher. A queue with nothing
     * before the current task leaves it in place.
     */
    fun trySkipToPrevious() {
        coroutineScope.launch(coroutineDispatcher) {
            runCatching { queueOperator.goToPrevious() }
        }
    }

    /**
     * Moves the queue to the next task; at the queue's end the current task stays.
     */
    fun trySkipToNext() {
        coroutineScope.launch {
            runCatching { queueOperator.goToNext() }
        }
    }

    fun getPlayingFlow() = mixerEngine.mixer.playingFlow

    fun pause() = pauseEngine()

    fun pauseEngine() {
        mixerEngine.stopAndAbandonFocus()
    }

    fun resumePlayback() {
        // Playback is paused first so that both branches start from a stopped engine.
        pauseEngine()
        val position = getPositionFlow().value
        if (isBeatNearCountIn(position)) {
            seekToNearestBeat(position)
        } else {
            mixerEngine.requestAudioFocusAndPlay()
        }
    }

    fun seekToNearestBeat(position: Long) {
        val countIn = countInOperator
        // Guards against starting a second count-in while one is running.
        if (countIn.isCountingIn.value) return
        pauseEngine()
        countIn.startCountIn()

        // An active loop section takes precedence over snapping to the nearest beat
        val hasActiveLoop = loopSectionOperator.sectionLoopState.value.loopSections.any { it.isActive }

        coroutineScope.launch(coroutineDispatcher) {
            val mixer = mixerEngine.mixer
            mixerEngine.addListener(
                object : (Long) -> Unit {
                    // One-shot listener: it removes itself on the first position it gets once the
                    // count-in has ended (its end seeks to where playback stands); the seek below
                    // comes while the count-in runs and is passed over.
                    override fun invoke(position: Long) {
                        if (countIn.isCountingIn.value) return
                        mixerEngine.removeListener(this)
                        coroutineScope.launch(coroutineDispatcher) {
                            countInOperator.stopCountIn()
                            mixerEngine.requestAudioFocusAndPlay()
                        }
                    }
                },
            )
            // With an active loop the position is applied without resuming; the count-in's end
            // then starts playback from there, through the listener above.
            if (hasActiveLoop) {
                mixerEngine.onStateChanged(position, false, false)
                return@launch
            }
            // The listener is registered before the seek so its state change cannot be missed.
            mixer.seekToNearestBeatAndPlay(
                position = position,
                beats = getTaskBeatChords(),
            )
        }
    }

    fun preparePlayerMixer(availablePro: Boolean = false) {
        coroutineScope.launch(coroutineDispatcher) {
            // The service is bound once per release cycle; any stale binding held by an earlier
            // activity is dropped first.
            if (!isServiceBound) {
                unbindPlayerService()
                activityRef = MainApplication.currentActivity?.let { WeakReference(it) }
                startPlayerServiceManager()
                isServiceBound = true
            }
            mixerEngine.init(context, availablePro)
            // A task set while the engine was not ready yet is handed to it now.
            currentTask?.takeIf { mixerEngine.getCurrentTask()?.isSameTask(it) != true }
                ?.let { mixerEngine.setupWithTask(it) }
            loopSectionOperator.startCollectSectionStatus(
                queueOperator.getCurrentTask()?.taskId.orEmpty(),
            )
            // Engine init and section collection run on every call; the listeners below are set
            // once until release resets the flag.
            if (isPlayerPrepared) {
                return@launch
            }
            isPlayerPrepared = true
            mixerEngine.setMixerListener(this@MoisesMixerOperator)
            mixerEngine.mixer.pendingActions.add { isLooping ->
                if (!isLooping && isPlayAllSongsEnabled) trySkipToNext()
            }
            countInOperator.setListener(
                object : CountInListener.SeekListener {
                    override fun onRequestSeek(time: Long) {
                        val audioMixer = mixerEngine.mixer
                        audioMixer.onStateChanged(time, true, false)
                    }
                },
            )
        }
    }

    @Suppress("TooGenericExceptionCaught")
    suspend fun release() {
        releasePlayer()
        // Runs before activityRef is cleared, because unbinding needs the activity.
        unbindPlayerService()
        activityRef?.clear()
        activityRef = null
        isPlayerPrepared = false
        isServiceBound = false
    }

    suspend fun destroy() {
        release()
        mixerEngine.destroy()
    }

    fun releaseNonSuspend() {
        auxiliaryCoroutineScope.launch(auxiliaryCoroutineDispatcher) {
            // Lets a service start still in progress release again once it completes.
            isOperatorActive = false
            release()
        }
    }

    private suspend fun releasePlayer() {
        // Collectors are cancelled before the sections are emptied so they cannot refill the list.
        loopSectionOperator.scope.coroutineContext.cancelChildren()
        loopSectionOperator.updateSections(emptyList())
        mixerEngine.release()
        coroutineScope.coroutineContext.cancelChildren()
        playingState.value = false
        countInOperator.stopCountIn()
        currentTask = null
        isMixerSet.value = false
    }

    @Throws(MixerTaskAlreadySetException::class)
    suspend fun setupTask(task: PlayableTask) {
        if (currentTask?.isSameTask(task) == true) {
            throw MixerTaskAlreadySetException()
        }
        // Set before the engine check, so it stays set even if the engine throws.
        currentTask = task
        isMixerSet.value = true

        val engine = mixerEngine
        // The engine only takes the task once it is ready; the section status is collected either way
        if (engine.ready) {
            val currentTaskInSetUp: PlayableTask? = engine.getCurrentTask()
            if (currentTaskInSetUp != null && currentTaskInSetUp.isSameTask(task)) {
                throw MixerTaskAlreadySetException()
            }
            engine.setupWithTask(task)
        }
        loopSectionOperator.startCollectSectionStatus(task.taskId)
    }

    private fun stopMixerEngine() {
        mixerEngine.ready = false
        coroutineScope.launch(coroutineDispatcher) {
            mixerEngine.mixer.stopAndReset()
            // Reset after the stop so the next prepare registers the listeners again.
            isPlayerPrepared = false
        }
    }

    internal fun unbindPlayerService() {
        // Does nothing when no activity is held or it has been collected.
        this.activityRef?.get()?.let { activity ->
            runCatching {
                PlayerService.instance?.let {
                    activity.unbindService(it)
                }
            }.onFailure { exception ->
                AnalyticsUtils.logThrowable("getInstance(...)", exception)
            }
            // Separate runCatching so the stop intent is still sent when unbinding fails.
            runCatching {
                Intent(activity, PlayerService::class.java).also {
                    it.action = "STOP_ACTION"
                    activity.startService(it)
                }
            }.onFailure { exception ->
                AnalyticsUtils.logThrowable("getInstance(...)", exception)
                PlayerService.isRunning = false
            }
            PlayerService.instance = null
        }
    }

    internal fun startPlayerServiceManager() {
        // A release requested before this start has run its course: only one requested while it runs is repeated.
        isOperatorActive = true
        coroutineScope.launch(coroutineDispatcher) {
            playerServiceManager.startService().onSuccess {
                // The playing state follows the engine's until the player is released.
                launch { getPlayingFlow().collect { playingState.value = it } }
                // A release requested while the service was starting is repeated here.
                if (!isOperatorActive) {
                    releaseNonSuspend()
                }
            }.onFailure {
                // Without a service the engine is stopped and marked not ready.
                stopMixerEngine()
            }
        }
    }

    // Count-in applies only when it is enabled and the position is close to where playback starts
    private fun isBeatNearCountIn(position: Long): Boolean {
        val trimStart = mixerEngine.getTrimRegion().start
        val firstSegmentStart = loopSectionOperator.getActiveLoopStart(trimStart)
        // Measured from the active loop's start, or from the trim start when no loop applies.
        val isNearResume = position.isWithinRange(firstSegmentStart, COUNT_IN_POSITION_TOLERANCE_MS)
        val countIn = countInOperator
        // A count setting of 0 disables count-in regardless of position.
        return countIn.isStarting.get() && countIn.getCountInInteractor() != 0 && isNearResume
    }

    private companion object {
        const val COUNT_IN_POSITION_TOLERANCE_MS = 200L
    }
}
