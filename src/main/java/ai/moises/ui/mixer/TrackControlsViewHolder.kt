/*
 * Binds one row of the track controls list. Construction first finds every child view, then wires
 * the volume selector, mute button, blocked overlay and action button to listeners that receive
 * this holder. trackRole, trackType, trackId and trackControlState start null and are read by
 * TrackControlsClickListener, which skips the view model call while trackId or trackType is null.
 * lastVolume keeps the level to restore after a mute, and setVolumeAnimated moves the slider with
 * animation.
 */
package ai.moises.ui.mixer

import ai.moises.data.model.TrackRole
import ai.moises.data.model.TrackType
import ai.moises.scalaui.component.button.ScalaUIIconButton
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.common.VolumeSelector
import ai.moises.ui.common.pulsingnotificationdot.PulsingNotificationDotView
import ai.moises.ui.importurl.ViewClickDispatcher
import ai.moises.utils.LabelProviders
import android.view.PointerIcon
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import ai.moises.databinding.ItemTrackControlsBinding
import androidx.recyclerview.widget.RecyclerView
import viewutil.ViewFinder

class TrackControlsViewHolder internal constructor(internal val adapter: TrackControlsAdapter, val convertView: View) :
    RecyclerView.ViewHolder(convertView) {
    var trackRole: TrackRole? = null
    var trackType: TrackType? = null
    var trackId: String? = null
    var trackControlState: TrackControlState? = null
    /**
     * This is the level saved when muting. It stays null until a nonzero slider is muted, and
     * until then unmuting falls back to the track's stored volume.
     */
    var lastVolume: Int? = null
    val binding: ItemTrackControlsBinding
    var lastProgress: Float

    init {
        // binding must be assigned before setupInitialState runs, because that method reads it on
        // every line.
        binding = bindViews(convertView)
        lastProgress = -1.0f
        setupInitialState(convertView)
    }

    // Looks up every child of the item layout and fails on the first one that is missing
    private fun bindViews(root: View): ItemTrackControlsBinding {
        // missingId is set to each ID before its lookup, so the exception after the nested checks
        // names the exact view that was absent.
        var missingId = 2131362027
        val blockedView = ViewFinder.findChild<View>(2131362027, root)
        if (blockedView != null) {
            missingId = 2131362095
            val controlsContainer = ViewFinder.findChild(2131362095, root) as LinearLayoutCompat?
            if (controlsContainer != null) {
                missingId = 2131362594
                val actionButton = ViewFinder.findChild(2131362594, root) as AppCompatImageButton?
                if (actionButton != null) {
                    missingId = 2131362595
                    val notificationDot = ViewFinder.findChild(2131362595, root) as PulsingNotificationDotView?
                    if (notificationDot != null) {
                        missingId = 2131362622
                        val muteButton = ViewFinder.findChild(2131362622, root) as AppCompatImageButton?
                        if (muteButton != null) {
                            missingId = 2131362623
                            // This child is only checked for presence and is not kept in the
                            // binding.
                            if (ViewFinder.findChild(2131362623, root) as ConstraintLayout? != null) {
                                missingId = 2131363127
                                val iconButton = ViewFinder.findChild(2131363127, root) as ScalaUIIconButton?
                                if (iconButton != null) {
                                    missingId = 2131363128
                                    val trackLayout = ViewFinder.findChild(2131363128, root) as ConstraintLayout?
                                    if (trackLayout != null) {
                                        missingId = 2131363130
                                        val trackNameText = ViewFinder.findChild(2131363130, root) as ScalaUITextView?
                                        if (trackNameText != null) {
                                            missingId = 2131363133
                                            val volumeSelector = ViewFinder.findChild(2131363133, root) as VolumeSelector?
                                            if (volumeSelector != null) {
                                                // The root is cast to ConstraintLayout, so a root of
                                                // another type throws ClassCastException instead of
                                                // the missing-view error.
                                                return ItemTrackControlsBinding(
                                                    root as ConstraintLayout,
                                                    blockedView,
                                                    controlsContainer,
                                                    actionButton,
                                                    notificationDot,
                                                    muteButton,
                                                    iconButton,
                                                    trackLayout,
                                                    trackNameText,
                                                    volumeSelector
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reaching here means some lookup returned null, and getResourceName turns missingId into
        // a readable name for the message.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private fun setupInitialState(convertView: View) {
        // The root starts activated and actionButton starts deactivated. The click listener reads
        // the mute button's own state and toggles controlsContainer, not this root.
        convertView.isActivated = true
        with(binding.volumeSelector) {
            labelProvider = LabelProviders.volume
            // Haptic points sit at empty, three quarters and full; with max 100 they are 0, 75 and
            // 100.
            hapticPoints = listOf(0.0f, max * 0.75f, max.toFloat())
            // Both slider listeners receive this holder and the adapter.
            onProgressChanged = TrackVolumeChangeListener(this@TrackControlsViewHolder, adapter)
            onTouchStateChanged = VolumeSelectorToggleListener(this, this@TrackControlsViewHolder, adapter)
        }
        // Kind 0 routes blocked-overlay clicks to onBlockedStemClicked, and kind 1 makes mute
        // clicks toggle the volume between 0 and the saved level.
        binding.blockedView.setOnClickListener(TrackControlsClickListener(this, 0))
        binding.muteButton.setOnClickListener(TrackControlsClickListener(this, 1))
        val actionButton = binding.actionButton
        actionButton.setOnClickListener(ViewClickDispatcher(1, actionButton, this))
        actionButton.isActivated = false
        // One hand-pointer instance is shared by the mute button and the volume selector.
        val systemIcon = PointerIcon.getSystemIcon(convertView.context, PointerIcon.TYPE_HAND)
        binding.muteButton.pointerIcon = systemIcon
        binding.volumeSelector.pointerIcon = systemIcon
    }

    /**
     * Animates the slider to value over a duration read from an integer resource. The mute click
     * listener calls it with 0 or with the restored level.
     */
    fun setVolumeAnimated(value: Int) {
        with(binding.volumeSelector) {
            setAnimatedProgress(
                value,
                duration = this.context.resources.getInteger(17694720)
            )
        }
    }
}
