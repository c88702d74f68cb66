/*
 * Binds a list of track control states to mixer rows, one row per track, with a volume slider, a
 * mute button and an effects button. Lists arrive through the adapter's AsyncListDiffer, whose
 * current list drives both the item count and each bind. Binding copies track data into the view
 * holder, then styles the row for its blocked or unblocked state. When the last row is bound and
 * attached, an optional callback runs.
 */
package ai.moises.ui.mixer

import ai.moises.extension.inflateView
import ai.moises.extension.setAccessibilityImportant
import ai.moises.ui.common.effectselector.EffectItemDiffCallback
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnAttach
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt
import androidx.appcompat.widget.TooltipCompat
import app.accessibility.AttributeApplier

internal class TrackControlsAdapter(
    val trackControlsListener: MixerFragmentAction,
    internal val onLastItemBound: (() -> Unit)?
) : RecyclerView.Adapter<TrackControlsViewHolder>() {

    /**
     * When true, each bind resets the slider to 0 and animates it to its value, delayed by
     * position times 80, so row 3 gets a delay argument of 240 and rows fill in one after another.
     */
    var animateVolume: Boolean = false
    val differ = AsyncListDiffer(this, EffectItemDiffCallback<TrackControlState>(6))

    override fun getItemCount(): Int = differ.currentList.size

    override fun onBindViewHolder(holder: TrackControlsViewHolder, position: Int) {
        val currentList = differ.currentList
        val trackControlState = currentList[position]
        val trackState = trackControlState.trackState
        holder.apply {
            this.trackControlState = trackControlState
            // Turns the stored fraction into slider units: 0.5 with a max of 100 gives 50; a null
            // value stays null.
            lastVolume = trackState.volumeBeforeSliding?.let { (it.toFloat() * binding.volumeSelector.max).roundToInt() }
            trackRole = trackState.trackRole
            trackType = trackState.type
            trackId = trackState.trackId
        }

        // Uses the role's display name if there is one, else the type's display name, else an
        // empty string.
        val targetText = holder.trackRole
            ?.displayName
            ?.let(holder.itemView.context::getString)
            ?: holder.trackType?.getDisplayName(holder.itemView.context)
            ?: ""

        // Counts the rows that share this row's type; the name text appears only when the count is
        // above one, such as two tracks of the same type.
        val trackTypeCount = currentList.count { item ->
            item.trackState.type == holder.trackType
        }
        val shouldDisplayRole = trackTypeCount > 1
        val isBlocked = trackControlState.isBlocked
        // Blocked rows always show a fixed 0.75, whatever the track's real volume, and never count
        // as enabled.
        val volume = if (isBlocked) 0.75f else trackState.volume
        val isEnabled = trackState.isActivated && !isBlocked && volume > 0f
        val iconDrawable = trackState.type.getIcon(holder.itemView.context)

        holder.binding.apply {
            controlsContainer.apply {
                this@apply.isEnabled = !isBlocked
                isActivated = isEnabled
            }
            muteButton.apply {
                setAccessibilityImportant(this, !isBlocked)
                setImageDrawable(iconDrawable)
                setContentDescription(targetText)
                TooltipCompat.setTooltipText(this, targetText)
            }
            volumeSelector.apply {
                setAccessibilityImportant(this, !isBlocked)
                setHelperText(targetText)

                // Leaves the slider alone while the user is dragging it, so a rebind cannot move
                // it under their finger.
                if (isTrackingTouch.not()) {
                    // A deactivated track that is not blocked shows 0; otherwise the volume is
                    // scaled to the slider's max.
                    val currentVolume = when {
                        (trackState.isActivated || isBlocked) -> (volume * max).roundToInt()
                        else -> 0
                    }

                    // -1 means no pending progress; otherwise wait until the bound volume is close to it
                    if (holder.lastProgress == -1f ||
                        (volume <= holder.lastProgress + 1f && holder.lastProgress - 1f <= volume)
                    ) {
                        // Clears the pending value, so later binds set the progress directly.
                        holder.lastProgress = -1f
                        if (animateVolume) {
                            progress = 0
                            animateProgress(currentVolume, position * 80)
                        } else {
                            progress = currentVolume
                        }
                    }
                }
            }
            actionButton.apply {
                setAccessibilityImportant(this, !isBlocked)
                // A blocked row hides the action button and the notification dot and shows the
                // blocked view, icon button and track layout instead.
                visibility = if (isBlocked) View.GONE else View.VISIBLE
                isActivated = trackControlState.hasEffectsChanges && !isBlocked
            }
            notificationDot.visibility = if (isBlocked) View.GONE else View.VISIBLE
            blockedView.visibility = if (isBlocked) View.VISIBLE else View.GONE
            iconButton.apply {
                visibility = if (isBlocked) View.VISIBLE else View.GONE
                val isNewPaywallOnMobile = trackControlState.isNewPaywallOnMobile
                // Both the style and the background depend on the paywall flag.
                if (isNewPaywallOnMobile) {
                    AttributeApplier(3, this, this).applyStyle(2132083123)
                } else {
                    AttributeApplier(3, this, this).applyStyle(2132083122)
                }
                if (isNewPaywallOnMobile) {
                    setBackgroundResource(2131231583)
                } else {
                    setBackgroundResource(2131231582)
                }
            }
            trackNameText.apply {
                setAccessibilityImportant(this, !isBlocked)
                visibility = if (shouldDisplayRole) View.VISIBLE else View.GONE
                text = targetText
            }

            trackLayout.apply {
                visibility = if (isBlocked) View.VISIBLE else View.GONE
                contentDescription = holder.trackRole?.name + " " +
                    context.getString(2132017933)
            }
        }

        // doOnAttach runs its action at once if the view is already attached, and otherwise when
        // it attaches, so the callback can fire again each time the last row is rebound.
        if (position == itemCount - 1) {
            holder.binding.controlsContainer.doOnAttach {
                onLastItemBound?.invoke()
            }
        }
    }

    /**
     * The holder gets a reference to this adapter along with the inflated row view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackControlsViewHolder {
        return TrackControlsViewHolder(
            this,
            parent.inflateView(2131558692, attachToRoot = false)
        )
    }
}
