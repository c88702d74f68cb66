/*
 * Shows the pitch bottom sheet: it inflates the layout, checks its required child views, and wires
 * the wheel selector to the view model's pitch range and LiveData. The wheel starts at the
 * repository's current pitch and moves when pitch emits. It asks getItemTypeAt for each position
 * to mark items as blocked, default or regular, and updateLockState shows the lock icon for
 * blocked items. On dismiss it logs the final pitch and detected key, then sets an empty fragment
 * result so the caller learns the sheet closed.
 */
package ai.moises.ui.pitchcontrols

import ai.moises.R
import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.MixerActivityEvent
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.common.DefaultBottomSheetLayout
import ai.moises.ui.selecttracks.FunctionObserver
import ai.moises.ui.common.wheelselector.WheelSelector
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import bindings.GenericViewBinding
import dagger.hilt.android.AndroidEntryPoint
import androidx.core.content.res.ResourcesCompat
import viewutil.ViewFinder

@AndroidEntryPoint
internal class PitchControlsFragment : PitchControlsFragmentBase() {
    val viewModel: PitchControlViewModel by viewModels()
    lateinit var viewBinding: GenericViewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.pitch_control_fragment, container, false)

        // Every required child view is looked up in turn; the first missing one is reported.
        var missingId = 2131362507
        val lockIcon = ViewFinder.findChildViewById(2131362507, view) as AppCompatImageView?
        if (lockIcon != null) {
            missingId = 2131362732
            val selector = ViewFinder.findChildViewById(2131362732, view) as WheelSelector?
            if (selector != null) {
                missingId = 2131362733
                val bannerTitle = ViewFinder.findChildViewById(2131362733, view) as ScalaUITextView?
                if (bannerTitle != null) {
                    missingId = 2131362829
                    val resetButton = ViewFinder.findChildViewById(2131362829, view) as ScalaUITextView?
                    if (resetButton != null) {
                        missingId = 2131363103
                        // This last view is only checked and not kept in the binding; the root
                        // itself is cast to DefaultBottomSheetLayout.
                        if ((ViewFinder.findChildViewById(2131363103, view) as ConstraintLayout?) != null) {
                            val layout = view as DefaultBottomSheetLayout
                            viewBinding = GenericViewBinding(layout, lockIcon, selector, bannerTitle, resetButton, 7)
                            return layout
                        }
                    }
                }
            }
        }

        throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (viewBinding.selector as WheelSelector).apply {
            // There is one wheel item per pitchRange entry, so 25 items.
            itemsCount = viewModel.pitchRange.size

            // A missing flow or value falls back to 0, which indexOf maps to position 12, the
            // middle; a pitch outside -12..12 makes indexOf return -1.
            val pitch = (viewModel.mixerRepository as MixerRepositoryImpl).getPitchFlow()?.value?.toInt() ?: 0
            selectPositionAfterScroll(viewModel.pitchRange.indexOf(pitch))

            wheelSelectorListener = PitchWheelAdapter(this@PitchControlsFragment)
        }

        val resetButton = viewBinding.resetButton as ScalaUITextView
        resetButton.setOnClickListener(PitchClickListener(resetButton, this, 1))

        viewModel.pitch.observe(viewLifecycleOwner, FunctionObserver({ pitch ->
            (viewBinding.selector as WheelSelector).selectPositionAfterScroll(pitch)
        }))

        // Reset is disabled while the pitch is zero.
        viewModel.defaultPitch.observe(viewLifecycleOwner, FunctionObserver({ isDefault ->
            (viewBinding.resetButton as ScalaUITextView).isEnabled = !isDefault
        }))

        val lockIcon = viewBinding.lockIcon as AppCompatImageView
        lockIcon.setOnClickListener(PitchClickListener(lockIcon, this, 0))

        // If getFont returns null, the wheel's font is left as is.
        ResourcesCompat.getFont(requireContext(), 2131296262)?.let { typeface ->
            (viewBinding.selector as WheelSelector).setTextFont(typeface)
        }

        viewModel.bannerTitle.observe(viewLifecycleOwner, FunctionObserver({ bannerTitle ->
            (viewBinding.bannerTitle as ScalaUITextView).setText(bannerTitle)
        }))
    }

    /**
     * Example: without premium, position 11 is -1 and REGULAR, position 12 is 0 and DEFAULT, and
     * position 14 is 2 and BLOCKED; with premium all 25 positions are open, and an out-of-bounds
     * position is always BLOCKED.
     */
    fun getItemTypeAt(position: Int): WheelSelector.ItemType {
        val value = viewModel.pitchRange.getOrNull(position) ?: return WheelSelector.ItemType.BLOCKED

        // The bounds are read on each call, so a change to isExtendedRange applies the next time
        // the wheel asks.
        val inRange = value in
            (if (viewModel.isExtendedRange) viewModel.pitchRange.first() else -1)..
            (if (viewModel.isExtendedRange) viewModel.pitchRange.last() else 1)

        return when {
            !inRange -> WheelSelector.ItemType.BLOCKED
            value == 0 -> WheelSelector.ItemType.DEFAULT
            else -> WheelSelector.ItemType.REGULAR
        }
    }

    fun updateLockState(type: WheelSelector.ItemType) {
        // INVISIBLE rather than GONE keeps the icon's space in the layout, and the icon accepts
        // clicks only while it shows.
        val isLocked = type == WheelSelector.ItemType.BLOCKED
        val lockIcon = viewBinding.lockIcon as AppCompatImageView
        lockIcon.visibility = if (isLocked) View.VISIBLE else View.INVISIBLE
        lockIcon.isClickable = isLocked
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The pitch is read at dismiss time, so the event carries the final pitch; with no flow or
        // value, no event is sent.
        val pitch = (viewModel.mixerRepository as MixerRepositoryImpl).getPitchFlow()?.value?.toInt()

        if (pitch != null) {
            AnalyticsManager.instance.register(
                MixerActivityEvent(
                    "song_key_pitch_activity",
                    5
                ).apply {
                    bundle.putInt("pitch_change", pitch)
                    // An unknown key is sent as an empty string.
                    bundle.putString(
                        "key_detected",
                        viewModel.detectedSongKey.orEmpty()
                    )
                }
            )
        }

        // This result is sent whether or not the analytics event was logged.
        setFragmentResult("PITCH_CONTROL_DISMISS_RESULT", bundleOf())
    }
}
