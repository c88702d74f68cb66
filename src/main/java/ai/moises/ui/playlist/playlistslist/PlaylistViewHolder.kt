package ai.moises.ui.playlist.playlistslist

import ai.moises.databinding.ItemPlaylistBinding
import ai.moises.extension.colorStateList
import ai.moises.extension.dpToPx
import ai.moises.extension.resolveThemeAttr
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.common.ClickActionListener
import ai.moises.ui.common.badgedrawable.BadgeTextView
import ai.moises.ui.importurl.ViewClickDispatcher
import android.content.res.ColorStateList
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import recycler.BaseViewHolder
import viewutils.ViewUtils

class PlaylistViewHolder(
    view: View,
    onItemClicked: (Int) -> Unit,
    onMoreButtonClicked: (Int) -> Unit
) : BaseViewHolder(view) {

    val binding: ItemPlaylistBinding
    val imageSize: Int
    val tintColors: ColorStateList

    init {
        // Looks up each child view and fails on the first one that is missing
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )

        val imageView = ViewUtils.findChildViewById(2131362757, view) as AppCompatImageView?
            ?: missingView(2131362757)
        val badgeTextView = ViewUtils.findChildViewById(2131362759, view) as BadgeTextView?
            ?: missingView(2131362759)
        val moreButton = ViewUtils.findChildViewById(2131362762, view) as AppCompatImageButton?
            ?: missingView(2131362762)
        val moreButtonContainer = ViewUtils.findChildViewById(2131362763, view) as FrameLayout?
            ?: missingView(2131362763)
        val primaryTextView = ViewUtils.findChildViewById(2131362764, view) as ScalaUITextView?
            ?: missingView(2131362764)
        val secondaryTextView = ViewUtils.findChildViewById(2131362765, view) as ScalaUITextView?
            ?: missingView(2131362765)

        // The item's root must be a LinearLayout, or this cast throws ClassCastException.
        val root = view as LinearLayout
        binding = ItemPlaylistBinding(
            root,
            imageView,
            badgeTextView,
            moreButton,
            moreButtonContainer,
            primaryTextView,
            secondaryTextView
        )

        // The row and the more button report clicks separately. A tap on the more button reaches
        // only onMoreButtonClicked, not the row.
        root.setOnClickListener(ClickActionListener(root, onItemClicked, this, 5))
        moreButtonContainer.setOnClickListener(
            ViewClickDispatcher(
                13,
                moreButtonContainer,
                this
            )
        )
        moreButton.setOnClickListener(ViewClickDispatcher(moreButton, { position: Int? -> position?.let(onMoreButtonClicked) }, this))

        // 18 dp converted for the current density, for example 54 px at density 3.
        imageSize = view.context.dpToPx(18)
        // The tint is resolved from the theme once per holder, not on every bind.
        tintColors = view.context.resolveThemeAttr(2130969208)
            .colorStateList()
    }
}
