package ai.moises.player

import ai.moises.analytics.MixerEvent
import ai.moises.data.model.TimeRegion
import ai.moises.extension.SeekBarChangeListener
import ai.moises.extension.formatDurationParts
import ai.moises.extension.setNextFocusIds
import ai.moises.player.mixer.operator.MoisesMixerOperator
import ai.moises.player.playercontrol.PlayerControlState
import ai.moises.player.playercontrol.SeekBarState
import ai.moises.scalaui.component.extension.setTopMargin
import ai.moises.scalaui.component.slider.ProgressSegment
import ai.moises.scalaui.component.slider.ScalaUISegmentedSeekBar
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.tracker.playbackcontrolstracker.PlaybackControlsTracker
import ai.moises.ui.common.pulsingnotificationdot.PulsingNotificationDotView
import ai.moises.ui.mixerhost.MixerButtonState
import ai.moises.ui.mixerhost.MixerHostFragment
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.PointerIcon
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import bindings.LayoutMoisesPlayerControlBinding

/**
 * A custom player control view that includes a seek bar, play/pause controls,
 * and additional buttons for managing pitch and metronome settings.
 *
 * @param context The context in which the view is running, through which it can access current theme, resources, etc.
 * @param attributeSet The attributes of the XML tag that is inflating the view.
 */
class MoisesPlayerControl(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet, 0) {

    internal val binding: LayoutMoisesPlayerControlBinding

    init {
        val view = LayoutInflater.from(context).inflate(2131558726, this, true)
        // Id of the view being looked up, reported when a required view is missing
        var missingViewId = 2131361938
        // Returns null at the first required view that is missing. Each lookup sets missingViewId
        // just before it runs, so the exception below names the view that failed.
        val inflatedBinding = run bind@{
            val backwardButton = viewutil.ViewFinder.findChildViewById(2131361938, view) as AppCompatImageButton? ?: return@bind null
            // With attachToRoot true, inflate returns the root passed in, which is this view, so
            // the cast matches the class's own superclass.
            val root = view as ConstraintLayout
            missingViewId = 2131362111
            val currentTime = viewutil.ViewFinder.findChildViewById(2131362111, view) as ScalaUITextView? ?: return@bind null
            missingViewId = 2131362236
            val endTimeText = viewutil.ViewFinder.findChildViewById(2131362236, view) as ScalaUITextView? ?: return@bind null
            missingViewId = 2131362342
            val forwardButton = viewutil.ViewFinder.findChildViewById(2131362342, view) as AppCompatImageButton? ?: return@bind null
            missingViewId = 2131362561
            val metronomeNotificationDot =
                viewutil.ViewFinder.findChildViewById(2131362561, view) as PulsingNotificationDotView? ?: return@bind null
            // Optional view, looked up but not required
            viewutil.ViewFinder.findChildViewById(2131362574, view) as ConstraintLayout?
            missingViewId = 2131362723
            val pauseButton = viewutil.ViewFinder.findChildViewById(2131362723, view) as AppCompatImageButton? ?: return@bind null
            missingViewId = 2131362729
            val pitchText = viewutil.ViewFinder.findChildViewById(2131362729, view) as ScalaUITextView? ?: return@bind null
            missingViewId = 2131362730
            val pitchButtonContainer = viewutil.ViewFinder.findChildViewById(2131362730, view) as LinearLayoutCompat? ?: return@bind null
            missingViewId = 2131362731
            val pitchNotificationDot =
                viewutil.ViewFinder.findChildViewById(2131362731, view) as PulsingNotificationDotView? ?: return@bind null
            missingViewId = 2131362738
            val playButton = viewutil.ViewFinder.findChildViewById(2131362738, view) as AppCompatImageButton? ?: return@bind null
            missingViewId = 2131362740
            val playPauseContainer = viewutil.ViewFinder.findChildViewById(2131362740, view) as FrameLayout? ?: return@bind null
            missingViewId = 2131362799
            val segmentedSeekBar = viewutil.ViewFinder.findChildViewById(2131362799, view) as ScalaUISegmentedSeekBar? ?: return@bind null
            missingViewId = 2131362987
            val metronomeText = viewutil.ViewFinder.findChildViewById(2131362987, view) as ScalaUITextView? ?: return@bind null
            missingViewId = 2131362988
            val metronomeButtonContainer = viewutil.ViewFinder.findChildViewById(2131362988, view) as LinearLayoutCompat? ?: return@bind null

            LayoutMoisesPlayerControlBinding(
                root,
                backwardButton,
                currentTime,
                endTimeText,
                forwardButton,
                metronomeNotificationDot,
                pauseButton,
                pitchText,
                pitchButtonContainer,
                pitchNotificationDot,
                playButton,
                playPauseContainer,
                segmentedSeekBar,
                metronomeText,
                metronomeButtonContainer
            )
        }
        // Any missing required view fails construction at once, instead of surfacing later as a
        // null binding field.
        binding = inflatedBinding ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingViewId)
        )
    }

    /**
     * Current play region, used to describe the seek position for accessibility.
     */
    var seekState: PlayRegion = PlayRegion(TimeRegion(0L, 0L), 0L)

    /**
     * Blocks the player interactions while set. Released when the player ready state changes.
     */
    var isInputLocked = false

    /**
     * Flag used for checking whether the user is seeking while holding the seek bar slider.
     */
    var isSeeking = false

    /**
     * Flag used for checking whether the mixer player is playing or paused.
     */
    private var isPlaying: Boolean = true

    /**
     * Function to be implemented by the view's parent in order to track touch state change.
     */
    var onTouchStateChangeListener: (Boolean) -> Unit = {}

    /**
     * List of progress segments used to display relevant seek bar segments.
     */
    var progressSegments: List<ProgressSegment> = emptyList()

    /**
     * Flag that defines whether the player is ready to be interacted.
     * Setting this value also releases the locked input state and enables or disables the seek bar.
     */
    var isPlayerReady = false
        set(value) {
            // Every assignment clears isInputLocked, even setting false, so a lock never outlives
            // the next readiness change.
            field = value
            isInputLocked = false

            // The seek bar follows readiness only. Loading does not disable it.
            binding.segmentedSeekBar.isEnabled = value
        }

    /**
     * Flag that defines whether the player is in a loading state.
     * If set to true, the metronome, pitch, play/pause and time controls are disabled.
     */
    var isLoading = false
        set(value) {
            field = value

            // value and field are equal after the assignment, so every control here toggles
            // together.
            binding.metronomeButtonContainer.isEnabled = !value
            binding.pitchButtonContainer.isEnabled = !field
            binding.pauseButton.isEnabled = !field
            binding.playButton.isEnabled = !field
            binding.currentTime.isEnabled = !field
            binding.endTimeText.isEnabled = !field
        }

    /**
     * Flag that indicates whether the user is currently touching the view.
     */
    var isTouching: Boolean = false

    var state: Int = 0

    /**
     * Declared after the first init block, because property initializers and init blocks run in
     * declaration order and binding must already be assigned.
     */
    val pitchButton: LinearLayoutCompat = binding.pitchButtonContainer

    val currentTimeButton: ScalaUITextView = binding.currentTime

    @JvmField
    var mixerHostFragment: MixerHostFragment? = null

    private val buttonIconPadding: Int by lazy { resources.getDimensionPixelSize(2131166214) }
    /**
     * Offset equals the icon padding plus the dot size, truncated to whole pixels. For example,
     * 4.5 px plus 8 px gives 12.5, which becomes 12.
     */
    private val notificationDotHorizontalOffset: Int by lazy {
        val dotSize = resources.getDimension(2131166154)
        (resources.getDimension(2131166214) + dotSize).toInt()
    }

    /**
     * Runs after binding and the aliases above exist. setIsPlaying(true) matches the isPlaying
     * default, so the pause button shows first.
     */
    init {
        setupPlayerListeners()
        setupButtonListeners()
        setupButtonAccessibility()
        setIsPlaying(true)

        val segmentedSeekBarSlider = (binding.segmentedSeekBar as ScalaUISegmentedSeekBar)
        val defaultTitle: String = segmentedSeekBarSlider.context.getString(2132017254)
        val of = segmentedSeekBarSlider.context.getString(2132017258)
        val actionDescription = segmentedSeekBarSlider.context.getString(2132017255)
        val position = segmentedSeekBarSlider.context.getString(2132017259)

        // Assertive, so each contentDescription change is announced immediately rather than
        // queued.
        segmentedSeekBarSlider.accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_ASSERTIVE
        // The slider's progress argument is ignored. Position and total come from seekState, so
        // the description is only as current as the last seekState assignment.
        val onSeekAccessibility: (SeekBar, Int) -> Unit = { slider, _ ->
            val progressDurationMillis = seekState.timeRegion.startTime
            val totalDurationMillis = seekState.timeRegion.duration
            val progressFormatted = formatDurationParts(progressDurationMillis, slider.context)
            val totalFormatted = formatDurationParts(totalDurationMillis, slider.context)

            val progressSegment = progressSegments.firstOrNull { segment ->
                val startRange = segment.start * totalDurationMillis
                // Segment bounds act as fractions of the total. With start 0.25, end 0.5 and a
                // total of 200000 ms, the range is 50000..100000 ms. Bounds are inclusive, so on a
                // shared boundary the earlier segment wins.
                val endRange = segment.end * totalDurationMillis
                progressDurationMillis >= startRange && progressDurationMillis <= endRange
            }

            val progressLabel = progressSegment?.label?.let { label ->
                // Quotes single-letter words so they are read as letters
                val regex = "(?<=\\s|^)\\w(?=\\s|$)".toRegex()
                // For example, "Part A" becomes "Part \"A\"". Words longer than one character are
                // untouched.
                val articleFormatted = label.replace(regex) { matchResult -> "\"${matchResult.value}\"" }
                "$articleFormatted $position"
            } ?: defaultTitle

            slider.contentDescription = buildString {
                // The result has the form "label; <progress parts> of <total parts>; <action> ".
                // With no matching segment, defaultTitle replaces the label.
                append("$progressLabel; ")
                append(progressFormatted.first)
                append(", ")
                append(progressFormatted.second)
                append(" $of ")
                append(totalFormatted.first)
                append(", ")
                append(totalFormatted.second)
                append("; $actionDescription ")
            }
        }
        // Appended after the seek listener registered in setupPlayerListeners, which ran earlier
        // in this init.
        segmentedSeekBarSlider.addListener(SeekBarChangeListener(onSeekAccessibility, 0))

        setupFocusOrder()
    }

    private fun setupSeekBarState(seekBarState: SeekBarState) {
        setEndTime(seekBarState.endTime)
        setEndTimeActive(seekBarState.hasEndTimeChange)
        setStartTimeActive(seekBarState.hasStartTimeChange)
        // Kept here as well as on the bar, because the accessibility callback looks segments up
        // from this property.
        progressSegments = seekBarState.progressSegments

        binding.segmentedSeekBar.setProgressSegments(seekBarState.progressSegments)
        binding.currentTime.text = seekBarState.currentTime
        setProgress(seekBarState.currentProgress)
    }

    /**
     * The integer selects the action inside each shared listener class. Codes are unique per
     * class: PlayerLongClickListener uses 0 for the metronome and 1–5 here. Changing one reroutes
     * that button.
     */
    private fun setupControlsClickListener(view: MoisesPlayerControl, binding: LayoutMoisesPlayerControlBinding) {
        binding.pauseButton.apply {
            setOnClickListener(PlayerActionClickListener(view, 4))
            setOnLongClickListener(PlayerLongClickListener(view, 5))
        }
        binding.playButton.apply {
            setOnClickListener(PlayerActionClickListener(view, 0))
            setOnLongClickListener(PlayerLongClickListener(view, 1))
        }
        binding.playPauseContainer.apply {
            setOnClickListener(PlayerActionClickListener(view, 1))
            setOnLongClickListener(PlayerLongClickListener(view, 2))
        }
        binding.backwardButton.apply {
            setOnClickListener(PlayerActionClickListener(view, 2))
            setOnLongClickListener(PlayerLongClickListener(view, 3))
        }
        binding.forwardButton.apply {
            setOnClickListener(PlayerActionClickListener(view, 3))
            setOnLongClickListener(PlayerLongClickListener(view, 4))
        }
    }

    private fun setupPlayerListeners() {
        with (binding) {
            segmentedSeekBar.addListener(
                SeekBarChangeListener(this@MoisesPlayerControl, 1)
            )
            setupControlsClickListener(view = this@MoisesPlayerControl, binding = this)
        }
    }

    private fun setupButtonListeners() {
        with(binding) {
            metronomeButtonContainer.apply {
                isHapticFeedbackEnabled = true
                setOnClickListener(
                    PlayerControlClickListener(this, this@MoisesPlayerControl, 0)
                )
                setOnLongClickListener(PlayerLongClickListener(this@MoisesPlayerControl, 0))
            }
            pitchButton.setOnClickListener(
                PlayerControlClickListener(pitchButton, this@MoisesPlayerControl, 1)
            )
            currentTimeButton.apply {
                isHapticFeedbackEnabled = true
                setOnClickListener(
                    TextViewClickListener(this, this@MoisesPlayerControl, 0)
                )
            }
            endTimeText.apply {
                isHapticFeedbackEnabled = true
                setOnClickListener(
                    TextViewClickListener(this, this@MoisesPlayerControl, 1)
                )
            }
        }
    }

    private fun setupButtonAccessibility() {
        with(binding) {
            // Update Pointer Icon
            val systemIcon = PointerIcon.getSystemIcon(context, PointerIcon.TYPE_HAND)
            currentTimeButton.pointerIcon = systemIcon
            endTimeText.pointerIcon = systemIcon
            metronomeButtonContainer.pointerIcon = systemIcon
            pitchButton.pointerIcon = systemIcon
            backwardButton.pointerIcon = systemIcon
            forwardButton.pointerIcon = systemIcon
            pauseButton.pointerIcon = systemIcon
            playButton.pointerIcon = systemIcon
            segmentedSeekBar.pointerIcon = systemIcon
        }
    }

    private fun setupFocusOrder() {
        with(binding) {
            // Update focus accessibility
            currentTimeButton.setNextFocusIds(
                rightId = endTimeText.id,
                downId = endTimeText.id,
                forwardId = endTimeText.id
            )
            endTimeText.setNextFocusIds(
                metronomeButtonContainer.id,
                currentTimeButton.id,
                metronomeButtonContainer.id,
                pitchButton.id,
                currentTimeButton.id
            )
            metronomeButtonContainer.setNextFocusIds(
                rightId = backwardButton.id,
                leftId = currentTimeButton.id,
                forwardId = backwardButton.id,
                upId = endTimeText.id
            )
            backwardButton.setNextFocusIds(
                rightId = playPauseContainer.id,
                leftId = metronomeButtonContainer.id,
                forwardId = playPauseContainer.id
            )
            playPauseContainer.setNextFocusIds(
                rightId = forwardButton.id,
                leftId = backwardButton.id,
                forwardId = forwardButton.id
            )
            forwardButton.setNextFocusIds(
                rightId = pitchButton.id,
                leftId = playPauseContainer.id,
                forwardId = pitchButton.id
            )
            // Only the up direction is set for the pitch button. Its other directions keep their
            // defaults.
            pitchButton.nextFocusUpId = endTimeText.id
        }
    }

    private fun setEndTime(time: String) {
        binding.endTimeText.text = time
    }

    private fun setProgress(progressPercentage: Float) {
        // Do not update progress if the user is seeking,
        // as the seek bar position is being controlled by the user.
        if (isSeeking) return

        val seekBar = binding.segmentedSeekBar
        // Posted rather than applied directly, so the update runs later on the view's UI message
        // queue.
        seekBar.post(SeekBarProgressRunnable(this, seekBar, progressPercentage))
    }

    private fun setupPlayPauseButtonVisibility(isPlaying: Boolean) {
        binding.playButton.isVisible = !isPlaying
        binding.pauseButton.isVisible = isPlaying
    }

    /**
     * Toggles the current playback state (play/pause) of the player.
     *
     * If the player is currently playing, it pauses the engine.
     * If the player is currently paused:
     * - If playback is not blocked, it resumes playback.
     * - It always tracks the interaction as a Mixer source.
     *
     * This function uses the provided [mixerHostFragment] to access the view model
     * and the underlying audio engine.
     */
    fun togglePlayback() {
        // A locked tap is dropped before the haptic, so it gives no feedback.
        if (isInputLocked) return
        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)

        // Decides from the last value given to setIsPlaying. The toggle does not flip isPlaying
        // itself, so the button swaps only when a caller reports the new state.
        if (isPlaying) {
            // With no host fragment, the tap still gives haptic feedback but does nothing else.
            mixerHostFragment?.let {
                // Clears every pending callback and message on the host's main handler, not only
                // those posted by this view.
                it.mainHandler.removeCallbacksAndMessages(null)
                val operator = it.mixerHostViewModel.mixerOperator as MoisesMixerOperator
                operator.pauseEngine()
            }
        } else {
            mixerHostFragment?.let {
                // When playback is blocked, nothing resumes, but the attempt is still tracked as a
                // Mixer play source.
                if (!it.mixerHostViewModel.isPlaybackBlocked) {
                    val operator = it.mixerHostViewModel.mixerOperator as MoisesMixerOperator
                    operator.resumePlayback()
                }
                it.mixerHostViewModel.playbackControlsTracker
                    .trackPlaySource(PlaybackControlsTracker.PlaySource.Mixer)
            }
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        // ACTION_UP or ACTION_CANCEL ends touching. A null event counts as still touching.
        isTouching = event?.action != MotionEvent.ACTION_UP && event?.action != MotionEvent.ACTION_CANCEL
        // Reports true while a seek is in progress, even after the finger lifts.
        onTouchStateChangeListener(isTouching || isSeeking)
        // Never intercepts on its own account. It only observes the touch state before deferring
        // to the default.
        return super.onInterceptTouchEvent(event)
    }

    /**
     * Handles the long press action on the "Previous" button.
     *
     * Starts the hold-to-play-previous action only if the player is ready.
     */
    fun onHoldPlayPrevious() {
        if (isInputLocked) return
        // Both checks come before the haptic, so a rejected hold gives no feedback.
        if (!isPlayerReady) return
        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)

        mixerHostFragment?.let {
            it.mixerHostViewModel.featureInteractionTracker
                .addFeature(MixerEvent.MediaInteractedEvent.Feature.HoldPlayPrevious)
            it.mixerHostViewModel.holdController.startHoldPrevious()
        }
    }

    /**
     * Handles the long press action on the "Next" button.
     *
     * Starts the hold-to-play-next action only if the player is ready.
     */
    fun onHoldPlayNext() {
        if (isInputLocked) return
        if (!isPlayerReady) return
        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)

        mixerHostFragment?.let {
            it.mixerHostViewModel.featureInteractionTracker
                .addFeature(MixerEvent.MediaInteractedEvent.Feature.HoldPlayNext)
            it.mixerHostViewModel.holdController.startHoldNext()
        }
    }

    /**
     * Updates the UI of the metronome button to reflect its actual state.
     */
    fun setMetronomeButtonState(metronomeButtonState: MixerButtonState) {
        val isActivated: Boolean = metronomeButtonState.isActivated
        // Extra spacing applies only while activated. Inactive buttons use 0.
        val drawablePadding: Int = if (isActivated) buttonIconPadding else 0

        with (binding.metronomeText) {
            text = metronomeButtonState.text
            // Hidden when the text is null or blank. The metronome label gets its spacing as a top
            // margin, while pitch uses drawable padding.
            isVisible = !text.isNullOrBlank()
        }
        binding.metronomeText.setTopMargin(drawablePadding)
        binding.metronomeButtonContainer.isSelected = isActivated
    }

    /**
     * Updates the UI of the pitch button to reflect its actual state.
     */
    fun setPitchButtonState(pitchButtonState: MixerButtonState) {
        val isActivated: Boolean = pitchButtonState.isActivated
        val drawablePadding: Int = if (isActivated) buttonIconPadding else 0

        with (binding.pitchText) {
            text = pitchButtonState.text
            // Hidden only for non-null blank text. A null value compares null == false, which is
            // false, so the label stays visible.
            isGone = text?.isNotBlank() == false
            compoundDrawablePadding = drawablePadding
        }
        binding.pitchButtonContainer.isSelected = isActivated
    }

    /**
     * Updates the playing state and the play/pause button visibility accordingly.
     */
    fun setIsPlaying(isPlaying: Boolean) {
        // Stored before the visibility update, because togglePlayback reads this flag on the next
        // tap.
        this.isPlaying = isPlaying
        setupPlayPauseButtonVisibility(isPlaying = isPlaying)
    }

    fun setPitchTypeFace(typeface: Typeface) {
        binding.pitchText.setTypeface(typeface)
    }

    fun getMetronomePulsingDot(): PulsingNotificationDotView = binding.metronomeNotificationDot

    fun getPitchPulsingDot(): PulsingNotificationDotView = binding.pitchNotificationDot

    internal fun setPlayerControlState(playerControlState: PlayerControlState) {
        // Only the seek bar part of the state is applied.
        setupSeekBarState(seekBarState = playerControlState.seekBarState)
    }

    fun setEndTimeActive(isActive: Boolean) {
        binding.endTimeText.isActivated = isActive
    }

    fun setStartTimeActive(isActive: Boolean) {
        binding.currentTime.isActivated = isActive
    }

    /** Playback values the host screen hands on from its view model. */
    var playbackSpeed: Float = 1f
    var lastPlaybackPosition: Long = 0L
    var lastMixerState: app.paywall.model.MixerState? = null
    var isRepeatOn: Boolean = false
    var isChordsBadgeShown: Boolean = false

    fun setSpeed(speed: Float) { playbackSpeed = speed }

    fun setPlaybackPosition(position: Long) { lastPlaybackPosition = position }

    fun setMixerState(state: app.paywall.model.MixerState) { lastMixerState = state }

    fun setRepeatState(isRepeatOn: Boolean?) { this.isRepeatOn = isRepeatOn == true }

    fun setChordsBadgeVisible(isVisible: Boolean) { isChordsBadgeShown = isVisible }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
