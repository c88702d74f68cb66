/*
 * Shows a list of AccountInfo entries in a RecyclerView as four kinds of row. getItemViewType
 * turns each entry's subtype into an ItemType ordinal. onCreateViewHolder turns that ordinal back
 * into a holder with its layout. onBindViewHolder checks the holder's class, casts the entry to
 * the matching subtype and fills the row. Every holder except the view-only one receives
 * onItemClicked.
 */
package ai.moises.ui.accountinfo

import ai.moises.R
import ai.moises.data.model.AccountInfo
import ai.moises.extension.inflateView
import ai.moises.scalaui.component.button.ScalaUIButton
import ai.moises.scalaui.component.textview.ScalaUITextView
import android.text.TextUtils
import android.view.PointerIcon
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class AccountInfoAdapter(val listAccountInfo: List<AccountInfo>, val onItemClicked: (RecyclerView.ViewHolder) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  override fun getItemCount(): Int = listAccountInfo.size
  override fun getItemViewType(position: Int): Int {
    // Any subtype other than the three checked falls through to ViewOnlyInfo; for example a
    // CopyableInfo entry gives ordinal 2 and later the copyable_info layout, while a ViewOnlyInfo
    // entry gives 0.
    return when (listAccountInfo[position]) {
        is AccountInfo.ActionButtonInfo -> ItemType.ActionButtonInfo.ordinal
        is AccountInfo.ClickableInfo -> ItemType.ClickableInfo.ordinal
        is AccountInfo.CopyableInfo -> ItemType.CopyableInfo.ordinal
        else -> ItemType.ViewOnlyInfo.ordinal
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
    listAccountInfo.size
    val isClickableType = holder is ClickableInfoViewHolder
    if (isClickableType) {
      // The safe cast yields null when the entry at i is not the subtype this holder expects, and
      // then nothing is bound and the row keeps its previous content.
      val item = listAccountInfo[i] as? AccountInfo.ClickableInfo
      item?.let {
        val holder = holder as ClickableInfoViewHolder
        with(holder.binding) {
          (deleteAccountContainer as RelativeLayout).pointerIcon = PointerIcon.getSystemIcon(holder.view.context, PointerIcon.TYPE_HAND)
          (title as ScalaUITextView).apply {
            text = it.title
            // textColor is a color resource id, resolved against the title's context.
            setTextColor(ContextCompat.getColor(context, it.textColor))
          }
        }
      }
    } else if (holder is CopyableInfoViewHolder) {
      val item = listAccountInfo[i] as? AccountInfo.CopyableInfo
      item?.let {
        val holder = holder as CopyableInfoViewHolder
        with(holder.binding) {
          // Rows that take clicks get the hand cursor, view-only rows the arrow.
          root.pointerIcon = PointerIcon.getSystemIcon(holder.view.context, PointerIcon.TYPE_HAND)
          title.text = it.title
          value.apply {
            text = it.value
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            // getDimension returns pixels as a Float and toInt drops the fraction, so 24.75
            // becomes 24.
            compoundDrawablePadding = resources.getDimension(R.dimen.space_3x_large).toInt()
            val drawable = ContextCompat.getDrawable(context, R.drawable.copy_icon)
            // Keep the other compound drawables and put the copy icon at the end
            val drawables = compoundDrawablesRelative
            // In compoundDrawablesRelative, slots 0, 1, 2 and 3 are start, top, end and bottom, so
            // only slot 2 changes.
            setCompoundDrawablesRelativeWithIntrinsicBounds(
              drawables[0],
              drawables[1],
              drawable,
              drawables[3]
            )
          }
        }
      }
    } else if (holder is ActionButtonViewHolder) {
      val item = listAccountInfo[i] as? AccountInfo.ActionButtonInfo
      item?.let {
        val holder = holder as ActionButtonViewHolder
        with(holder.binding) {
          (actionButton as ScalaUIButton).pointerIcon = PointerIcon.getSystemIcon(holder.view.context, PointerIcon.TYPE_HAND)
          (title as ScalaUITextView).text = it.title
          (value as ScalaUITextView).text = it.value
          (actionButton as ScalaUIButton).text = it.buttonTitle
        }
      }
    } else if (holder is ViewOnlyInfoViewHolder) {
      val item = listAccountInfo[i] as? AccountInfo.ViewOnlyInfo
      item?.let {
        val holder = holder as ViewOnlyInfoViewHolder
        with(holder.binding) {
          root.pointerIcon = PointerIcon.getSystemIcon(holder.view.context, PointerIcon.TYPE_ARROW)
          title.text = it.title
          value.text = it.value
        }
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // The else branch reuses copyable_info for view-only rows, which matches the
    // CopyableInfoBinding that ViewOnlyInfoViewHolder binds to.
    return when (viewType) {
      ItemType.ClickableInfo.ordinal -> ClickableInfoViewHolder(parent.inflateView(R.layout.clickable_info, false), onItemClicked)
      ItemType.CopyableInfo.ordinal -> CopyableInfoViewHolder(parent.inflateView(R.layout.copyable_info, false), onItemClicked)
      ItemType.ActionButtonInfo.ordinal -> ActionButtonViewHolder(parent.inflateView(R.layout.action_button_info, false), onItemClicked)
      else -> ViewOnlyInfoViewHolder(parent.inflateView(R.layout.copyable_info, false))
    }
  }

  /**
   * Ordinals serve as view type ids in both mapping methods, so a new row kind needs a branch in
   * all three adapter methods.
   */
  private enum class ItemType {
    ViewOnlyInfo, ClickableInfo, CopyableInfo, ActionButtonInfo
  }
}
