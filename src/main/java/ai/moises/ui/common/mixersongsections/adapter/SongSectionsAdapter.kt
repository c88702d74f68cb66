/*
 * Shows song sections in a RecyclerView list with three row kinds, picked from the item id: normal
 * section buttons, a locked button and a loading placeholder. Binding a normal row wires click and
 * long-click listeners that report back through pendingId and the constructor callbacks. When a
 * rebind meets the pending id, its state change is animated once and the id is cleared. Loading
 * rows run a repeating animator tracked per holder, which is cancelled when that holder is rebound
 * or recycled.
 */
package ai.moises.ui.common.mixersongsections.adapter

import ai.moises.R
import ai.moises.extension.cancelAnimations
import ai.moises.extension.getChildrenList
import ai.moises.extension.inflateView
import ai.moises.extension.setButtonAccessibility
import ai.moises.extension.truncate
import ai.moises.scalaui.component.button.section.ScalaUISectionButton
import ai.moises.scalaui.component.button.section.ScalaUISectionLockedButton
import ai.moises.ui.common.SectionLabels
import ai.moises.ui.common.effectselector.EffectItemDiffCallback
import ai.moises.ui.common.mixersongsections.data.Section
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.view.animation.AccelerateDecelerateInterpolator
import app.animation2.AnimatorUpdateHandler
import buttonstate.SectionButtonState
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
internal class SongSectionsAdapter(val onItemSelected: (Int) -> Unit, val onLockedItemSelected: () -> Unit, val onItemLongPressed: (Long, String) -> Unit) :
  ListAdapter<Section, RecyclerView.ViewHolder>(
    DIFF_CALLBACK
  ) {

  /**
   * Id of the section whose next bind should animate its state change; SectionClickListener sets
   * it and onBindViewHolder clears it when that section is rebound.
   */
  var pendingId: Long? = null

  /**
   * Holds at most one running loading animator per holder, so a rebind or recycle can find and
   * cancel it.
   */
  private val loadingAnimators = HashMap<RecyclerView.ViewHolder, ValueAnimator>()

  private enum class ItemType {
    Section, Lock, Loading
  }

  companion object {
    private val DIFF_CALLBACK = EffectItemDiffCallback<Section>(1)

    /**
     * Stops animations on each direct child of a row and restores unit scale, so a reused view
     * does not keep a half-finished scale.
     */
    private fun resetChildren(holder: RecyclerView.ViewHolder) {
      (holder.itemView as? ViewGroup)?.getChildrenList()?.forEach {
        it.cancelAnimations()
        it.scaleX = 1f
        it.scaleY = 1f
      }
    }
  }

  /**
   * Any view type other than Section and Loading, which from getItemViewType can only be Lock,
   * gets the locked holder.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
    when (viewType) {
      ItemType.Section.ordinal -> SectionViewHolder(
        adapter = this,
        itemView = parent.inflateView(
          R.layout.item_song_section,
          attachToRoot = false
        )
      )

      ItemType.Loading.ordinal -> SongSectionsViewHolder(
        parent.inflateView(
          R.layout.item_section_shimmer,
          attachToRoot = false
        )
      )

      else -> SongSectionsLockedViewHolder(
        this,
        parent.inflateView(
          R.layout.item_section_locked,
          attachToRoot = false
        )
      )
    }

  override fun getItemViewType(position: Int): Int {
    val item = getItem(position)
    // Placeholder ids mark the locked and the loading items
    return when {
      item.id == -1L -> ItemType.Lock
      item.id == -2L -> ItemType.Loading
      else -> ItemType.Section
    }.ordinal
  }

  @SuppressLint("SetTextI18n")
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Secondary is the fallback for sections in the Default state and the fixed state of loading
    // rows.
    var defaultState: SectionButtonState = SectionButtonState.Secondary
    if (holder is SectionViewHolder) {
      val section = getItem(position)
      holder.binding.button.apply I@{
        text = truncate(
          25,
          SectionLabels.localizeSection(context, section.label)
        )
        val adapter = holder.adapter
        // Listeners are replaced on every bind so a recycled button always reports the section now
        // bound to it.
        setOnClickListener(SectionClickListener(adapter, section, holder))
        setOnLongClickListener(SectionLongClickListener(adapter, section, this@I))
        isActivated = section.isSelected
        defaultState = when (section.state) {
          Section.State.Selected -> SectionButtonState.Selected
          Section.State.Disabled -> SectionButtonState.Primary
          // Default keeps the default state.
          Section.State.Default -> defaultState
        }
        val pendingId = adapter.pendingId
        when {
          // Example: tapping section 7 sets pendingId to 7; when row 7 is rebound its state change
          // is animated and pendingId returns to null, so later binds set the state instantly.
          pendingId != null && section.id == pendingId -> {
            adapter.pendingId = null
            setStateAnimated(defaultState)
          }

          else -> setState(defaultState)
        }
        post(
          MixerHostFragmentOnResume(
            section.shouldAnimate,
            adapter,
            this@I
          )
        )
        // Screen readers get the full label rather than the truncated text, and hear "selected"
        // only for the Selected state, whatever isActivated says.
        setupAccessibilityForItem(
          this@I, section.label, section.state == Section.State.Selected
        )
      }
    } else if (holder is SongSectionsLockedViewHolder) {
      val section = getItem(position)
      holder.binding.button.apply {
        val adapter = holder.adapter
        setOnClickListener { adapter.onLockedItemSelected() }
        post(MixerHostFragmentOnResume(section.shouldAnimate, adapter, this))
      }
    } else if (holder is SongSectionsViewHolder) {
      val section = holder.binding.button
      section.setState(defaultState)
      section.text = "${holder.itemView.context.getString(R.string.player_section_labels_loading)}..."
      // Cancel any animator left from an earlier bind of this holder before starting a new one, so
      // only one runs per holder.
      loadingAnimators.remove(holder)?.cancel()
      // Pulses from 1 to 0.5 and back without end, one second each way, until a rebind or
      // onViewRecycled cancels it.
      loadingAnimators[holder] = ValueAnimator.ofFloat(1f, 0.5f).apply {
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.REVERSE
        duration = 1000
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener(AnimatorUpdateHandler(section, 4))
        start()
      }
    }
  }

  private fun setupAccessibilityForItem(button: ScalaUISectionButton, label: String, isSelected: Boolean) {
    button.setButtonAccessibility(object : View.AccessibilityDelegate() {
      override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.contentDescription = label
        info.isSelected = isSelected
      }
    })
  }

  /**
   * Same reset as in onViewRecycled, so either callback leaves the children unanimated at full scale.
   */
  override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
    resetChildren(holder)
  }

  override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    // Drop this holder's loading animator before the view is reused for another item.
    loadingAnimators.remove(holder)?.cancel()
    resetChildren(holder)
  }
}
