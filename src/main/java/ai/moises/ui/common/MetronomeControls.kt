/*
 * MetronomeControls is a custom panel that shows metronome loading, error or volume/pan/signature
 * controls depending on a MetronomeStatus, and pushes user edits into audio mixers. Volume, pan
 * and signature changes each walk the listeners set, reach each handler's fragment view model,
 * write the value into its mixer engine or repository for the metronome track, then record the
 * interaction. The active and blocked flags both feed updateControls, which syncs the selectors,
 * the toggle and the blocking overlay; blocked is normally derived from metronomeState. Handlers
 * must be in listeners before the user acts, because an empty set means edits change only the UI.
 */
package ai.moises.ui.common

import ai.moises.ui.metronomespeedcontrols.MetronomeSpeedControlsViewModel.Companion.getMetronomeStateFlow
import ai.moises.ui.metronomespeedcontrols.registerMetronomeInteraction
import ai.moises.ui.metronomespeedcontrols.registerMetronomeSignatureInteraction
import ai.moises.audiomixer.Balance
import ai.moises.data.model.MetronomeSignature
import ai.moises.data.model.MetronomeStatus
import ai.moises.data.model.TrackType
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.databinding.ViewMetronomeControlsBinding
import ai.moises.extension.setAccessibilityImportant
import ai.moises.scalaui.component.switchview.ScalaUISwitchView
import ai.moises.ui.metronomespeedcontrols.MetronomeToggleHandler
import ai.moises.utils.FileHelper
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.PointerIcon
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.button.MaterialButton
import kotlin.math.roundToInt

class MetronomeControls(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    private val binding: ViewMetronomeControlsBinding = ViewMetronomeControlsBinding.inflate(LayoutInflater.from(context), this)

    val toggleButton: ScalaUISwitchView = binding.toggleSwitch
    val doubleSignatureButton: MaterialButton = binding.doubleSignatureButton

    /**
     * Every mixer write and every blocked-click notification iterates this set, so each handler is
     * reached once per event and none are reached while it is empty.
     */
    @get:JvmName("getListeners")
    internal val listeners: MutableSet<MetronomeToggleHandler> = mutableSetOf()
    /**
     * The order Half, Normal, Double is fixed because setMetronomeSignatureSelected selects by
     * index 0, 1 and 2; reordering this array would highlight the wrong button.
     */
    private val metronomeSignatureButtons: Array<View> by lazy {
        arrayOf(binding.halfSignatureButton, binding.normalSignatureButton, binding.doubleSignatureButton)
    }

    var metronomeSignature: MetronomeSignature? = null
        get() { return field }
        set(value) {
            // Assigning here also sends the signature to every listener's mixer and records an
            // interaction; assigning null only clears the highlight.
            field = value
            setMetronomeSignatureSelected(value)
        }
    var metronomeSignatureEnabled: Boolean = false
        get() { return field }
        set(value) {
            field = value
            // The small lock icon is the inverse of enabled: it shows exactly when the signature
            // buttons are dimmed to 0.28 alpha and ignore clicks.
            binding.signatureLockIcon.visibility = if (!value) View.VISIBLE else View.GONE

            metronomeSignatureButtons.forEach {
                it.isEnabled = value
                it.isClickable = value
                it.alpha = when (value) {
                    true -> 1f
                    else -> 0.28f
                }
            }
        }
    /**
     * The default does not run the setter, so the panels keep their layout visibility until a
     * status is first assigned.
     */
    var metronomeState: MetronomeStatus = MetronomeStatus.IN_PROGRESS
        get() { return field }
        set(value) {
            field = value

            // Loading covers the five pending states, FAILED shows only the error text, and
            // SUCCESS or BLOCKED show the volume and signature panels; a status in none of these
            // lists hides all three.
            binding.loadingContainer.visibility = if (
                value in arrayOf(
                    MetronomeStatus.IN_PROGRESS,
                    MetronomeStatus.DOWNLOADING,
                    MetronomeStatus.QUEUED,
                    MetronomeStatus.IDLE,
                    MetronomeStatus.DOWNLOADABLE
                )
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }

            binding.errorText.visibility = if (value == MetronomeStatus.FAILED) {
                View.VISIBLE
            } else {
                View.GONE
            }

            val showVolumeAndSignature = value in arrayOf(MetronomeStatus.SUCCESS, MetronomeStatus.BLOCKED)
            binding.volumeContainer.visibility = if (showVolumeAndSignature) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.signatureContainer.visibility = if (showVolumeAndSignature) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // The toggle accepts input only on SUCCESS, so in BLOCKED the panels are visible but
            // the switch is disabled.
            binding.toggleSwitch.isEnabled = (value == MetronomeStatus.SUCCESS)
            // Assigning blocked here runs its setter, which refreshes the controls and the paywall
            // lock icon.
            blocked = value == MetronomeStatus.BLOCKED
        }
    var active: Boolean = false
        get() {
            return field
        }
        set(value) {
            field = value
            updateControls()
        }
    var blocked: Boolean = false
        get() {
            return field
        }
        set(value) {
            field = value
            updateControls()
            // newPaywallOnMobile computes the same condition, so the two flags can be set in
            // either order; INVISIBLE keeps the icon's space in the layout.
            binding.lockIcon.visibility = if (newPaywallOnMobile && field) View.VISIBLE else View.INVISIBLE
        }
    var newPaywallOnMobile = false
        get() {
            return field
        }
        set(value) {
            field = value
            binding.lockIcon.visibility = if (field && blocked) View.VISIBLE else View.INVISIBLE
        }
    var pan: Int
        get() {
            return binding.panSelector.progress
        }
        set(value) {
            binding.panSelector.progress = value
        }
    val panMax: Int
        get() {
            return binding.panSelector.max
        }
    /**
     * With a max of 100, progress 75 reads as 0.75, and setting 0.333 stores round(33.3) = 33.
     */
    var volume: Float
        get() {
            return binding.volumeSelector.progress.toFloat() / binding.volumeSelector.max
        }
        set(value) {
            binding.volumeSelector.progress = (value * binding.volumeSelector.max).roundToInt()
        }

    /**
     * Initialize binding listeners.
     */
    init {
        // Clicks here and on binding.signatureContainer are forwarded to the lock icon, so onBlockedMetronomeClicked has a
        // single source.
        binding.blockedOverlay.setOnClickListener { binding.lockIcon.performClick() }
        // The blocked overlay and the signature container forward their clicks here, so every
        // listener's onBlockedMetronomeClicked fires from one place.
        binding.lockIcon.setOnClickListener { listeners.forEach { it.onBlockedMetronomeClicked() } }
        binding.toggleSwitch.setOnCheckedChangeListener(CheckedChangeAdapter(this, 0))
        // The property's default value does not run the setter, so it is assigned here to start
        // the signature buttons disabled and dimmed and binding.signatureLockIcon visible.
        metronomeSignatureEnabled = false

        // Clicks call the selection method directly rather than the property, so each click
        // updates the mixers but leaves metronomeSignature unchanged.
        binding.normalSignatureButton.setOnClickListener { setMetronomeSignatureSelected(MetronomeSignature.Normal) }
        binding.doubleSignatureButton.setOnClickListener { setMetronomeSignatureSelected(MetronomeSignature.Double) }
        binding.halfSignatureButton.setOnClickListener { setMetronomeSignatureSelected(MetronomeSignature.Half) }

        binding.signatureContainer.setOnClickListener { binding.lockIcon.performClick() }

        // These defaults are set before the onProgressChanged callbacks are attached, so they
        // write nothing to any mixer.
        binding.volumeSelector.progress = 75
        binding.panSelector.progress = 50
        binding.volumeSelector.labelProvider = FileHelper.DEFAULT_FORMATTER
        binding.volumeSelector.onProgressChanged = { progress ->
            // Apply the new volume to the metronome track of every listener's mixer
            listeners.forEach {
                // The progress is divided by 100 to give the track gain, so progress 75 gives
                // 0.75.
                val trackVolume = progress / 100f
                val viewModel = it.fragment.viewModel
                val mixerEngine = viewModel.mixerOperator.mixerEngine
                (mixerEngine.mixerRepository as MixerRepositoryImpl).setTrackVolume(TrackType.Metronome, trackVolume)
                // The interaction is recorded with whether the metronome is currently activated
                // (false when the state flow is null) and the new gain.
                viewModel.registerMetronomeInteraction(getMetronomeStateFlow(viewModel)?.isActivated == true, trackVolume)
            }
        }
        binding.panSelector.itemGravity = ProgressDrawable.ProgressGravity.MIDDLE
        binding.panSelector.labelProvider = FileHelper.PAN_FORMATTER
        binding.panSelector.onProgressChanged = { panProgress ->
            val leftGain = when {
                panProgress < 50 -> 1f
                panProgress > 50 -> 1f - ((panProgress - 50) / 50f)
                else -> 1f
            }
            val rightGain = when {
                panProgress < 50 -> panProgress / 50f
                panProgress > 50 -> 1f
                else -> 1f
            }

            // Apply the new balance to the metronome track of every listener's mixer
            listeners.forEach {
                val viewModel = it.fragment.viewModel
                val balance = Balance(leftGain, rightGain)
                val mixerEngine = viewModel.mixerOperator.mixerEngine
                (mixerEngine.mixerRepository as MixerRepositoryImpl).setTrackBalance(TrackType.Metronome, balance)
                // Unlike the volume path, no gain value is passed when recording a pan
                // interaction.
                viewModel.registerMetronomeInteraction(getMetronomeStateFlow(viewModel)?.isActivated == true)
            }
        }
        binding.panSelector.hapticPoints = setOf(-1f, 0f, 1f)
        binding.volumeSelector.hapticPoints = setOf(0f, 75f, 100f)

        binding.volumeSelector.pointerIcon = PointerIcon.getSystemIcon(context, PointerIcon.TYPE_HAND)
        binding.panSelector.pointerIcon = PointerIcon.getSystemIcon(context, PointerIcon.TYPE_HAND)
        binding.blockedOverlay.requestFocus()
    }

    private fun setMetronomeSignatureSelected(metronomeSignature: MetronomeSignature?) {
        // All buttons are cleared first so at most one stays selected; a null signature returns
        // after this without touching any mixer.
        metronomeSignatureButtons.forEach { it.isSelected = false }
        metronomeSignature ?: return
        when (metronomeSignature) {
            MetronomeSignature.Half -> metronomeSignatureButtons[0].isSelected = true
            MetronomeSignature.Normal -> metronomeSignatureButtons[1].isSelected = true
            MetronomeSignature.Double -> metronomeSignatureButtons[2].isSelected = true
        }

        // Apply the selected signature to the metronome of every listener's mixer
        listeners.forEach {
            val viewModel = it.fragment.viewModel
            val mixerOperator = viewModel.mixerOperator
            // The signature is set on the mixer engine itself, whereas volume and balance go
            // through the mixer repository.
            mixerOperator.mixerEngine.setMetronomeSignature(metronomeSignature)
            viewModel.registerMetronomeSignatureInteraction(getMetronomeStateFlow(viewModel)?.isActivated == true)
        }
    }

    /**
     * Called from both the active and blocked setters, so the controls always reflect the latest
     * pair of values.
     */
    private fun updateControls() {
        // The selectors look activated only when the metronome is on and not blocked, while the
        // toggle's checked state follows active alone.
        binding.volumeSelector.isActivated = active && !blocked
        binding.panSelector.isActivated = active && !blocked
        binding.toggleSwitch.isChecked = active

        // When blocked, the toggle is hidden from accessibility and the overlay is shown, so its
        // clicks go to the lock icon instead.
        binding.toggleSwitch.setAccessibilityImportant(!blocked)
        binding.blockedOverlay.visibility = if (blocked) View.VISIBLE else View.GONE
    }

    companion object {
        const val INITIAL = 0
    }
}
