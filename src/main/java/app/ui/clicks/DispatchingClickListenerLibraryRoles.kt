// Library branches of the merged click listener DispatchingClickListener (one onClick whose kind
// picks the action), kept apart from its app branches. Each repeats code of a library on the
// class path (Material bottom sheet dialog, menu and navigation item views, AppCompat alert
// buttons and toolbar, media3 track selection view), which the library provides itself, so this
// file stays out of the build (tools/not-compiling.txt). Each block is a branch of when (kind).
package app.ui.clicks

import ai.moises.analytics.MixerEvent.MediaInteractedEvent.Reset
import ai.moises.data.model.LyricsLanguage
import ai.moises.data.datamapper.ModelMapper
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.player.mixer.engine.MoisesMixerEngine
import ai.moises.player.mixer.operator.MoisesMixerOperator
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.accountinfo.AccountInfoFragment
import ai.moises.ui.common.banner.BannerTextEnabler
import ai.moises.ui.basedialogfragment.ImageViewEnableRunnable
import ai.moises.ui.baseuserprofileoption.BaseUserProfileOptionFragment
import ai.moises.ui.chordlevelselector.ChordLevelSelectorFragment
import ai.moises.ui.common.languagesheet.LanguageActionSheetFragment
import ai.moises.ui.common.retrievingfilealert.RetrievingFileAlertFragment
import ai.moises.ui.common.subdivisionnotavailablealert.SubdivisionNotAvailableFragment
import ai.moises.ui.common.taskdownloadingalert.TaskDownloadingAlertFragment
import ai.moises.ui.common.tasknotfoundalert.TaskNotFoundAlertFragment
import ai.moises.ui.deleteaccountsuccess.DeleteAccountSuccessFragment
import ai.moises.ui.importurl.ImportURLFragment
import ai.moises.ui.playlist.createplaylist.CreatePlaylistFragment
import ai.moises.ui.playlist.playlisttaskmoreoptions.PlaylistTaskMoreOptionsFragment
import ai.moises.ui.searchtask.SearchFragment
import ai.moises.ui.songmoreoptions.SongMoreOptionsFragment
import ai.moises.ui.trimselector.TrimSelectorFragment
import ai.moises.utils.ClickDebounce
import ai.moises.extension.getFragmentManagerOrNull
import android.content.res.TypedArray
import android.os.Message
import android.os.SystemClock
import android.view.View
import android.widget.CheckedTextView
import android.widget.NumberPicker
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.media3.common.a0
import androidx.media3.ui.TrackSelectionView
import androidx.navigation.findNavController
import com.google.android.material.internal.NavigationMenuItemView
import com.google.android.material.internal.q_2
import com.google.common.collect.ImmutableList
import java.util.ArrayList
import java.util.Objects
import kotlin.Pair
import app.animation2.MenuItemView
import menu.MenuPresenterImpl
import app.paywall.model.MixerState
import fragmentresult.FragmentResultSender
import trackselection.TrackTag
import dialog.DialogButtonController
import actions.ClickAction

            /**
             * Kind 0 handles a touch outside a dialog. Nothing happens unless the dialog is
             * cancelable and showing. The theme's windowCloseOnTouchOutside is read only on the
             * first such touch, and getBoolean falls back to true when the theme leaves it unset.
             * closeOnTouchOutsideResolved then caches the result, so later touches skip
             * obtainStyledAttributes. The dialog is cancelled only when the cached value is true.
             */
            0 -> {

                var dialog = target as CancelableDialog

                if (dialog.cancelable && dialog.isShowing) {
                    if (!dialog.closeOnTouchOutsideResolved) {
                        val attributes: TypedArray = dialog.context.obtainStyledAttributes(
                            intArrayOf(android.R.attr.windowCloseOnTouchOutside)
                        )
                        dialog.closeOnTouchOutside = attributes.getBoolean(0, true)
                        // recycle must follow getBoolean, because a recycled TypedArray can no
                        // longer be read.
                        attributes.recycle()
                        dialog.closeOnTouchOutsideResolved = true
                    }
                    if (dialog.closeOnTouchOutside) {
                        dialog.cancel()
                    }
                }


                return
            }
            /**
             * Kind 1 asks the owning menu to perform the clicked item's action through the
             * presenter, with flags 0. When performItemAction reports that nothing handled it, the
             * item is marked checked instead, so an unhandled click still leaves a visible
             * selection.
             */
            1 -> {

                var itemView = view as MenuItemView
                var menu = target as MenuPresenterImpl
                val itemData = itemView.itemData

                val handled = menu.menu.performItemAction(itemData, menu.presenter, 0)
                if (!handled) {
                    itemData.setChecked(true)
                }

                return
            }
            /**
             * Kind 20 handles a navigation item click. The adapter's f flag is set to true just
             * before performItemAction and reset to false right after it, whatever the action
             * returned. Each step checks the adapter for null.
             */
            20 -> {

                val menuItem = (view as NavigationMenuItemView).itemData





                var presenter = target as q_2
                val adapter = presenter.e
                if (adapter != null) {
                    adapter.f = true
                }

                val performed = presenter.c.performItemAction(menuItem, presenter, 0)

                // k becomes true only when the item is non-null, checkable and its action was
                // performed. In that case presenter.c(false) runs, and only after the adapter flag
                // has been reset.
                var k = false

                if (menuItem != null) {
                    if (menuItem.isCheckable && performed) {
                        presenter.e.x(menuItem)
                        k = true
                    } else {
                        k = false
                    }
                } else {
                    k = false
                }

                val adapterAfterAction = presenter.e
                if (adapterAfterAction != null) {
                    adapterAfterAction.f = false
                }

                if (k) {
                    presenter.c(false)
                }


                return
            }
            /**
             * Kind 21 matches the clicked view by identity against the positive, negative and
             * neutral buttons. Message.obtain(Message) sends a fresh copy of that button's stored
             * message, so the stored one can be sent again on the next click. A button with no
             * stored message, or an unmatched view, sends nothing here.
             */
            21 -> {

                var f = target as DialogButtonController
                val viewDialogMessage = if (view === f.positiveButton && f.positiveMessage != null) {
                    Message.obtain(f.positiveMessage)
                } else if (view === f.negativeButton && f.negativeMessage != null) {
                    Message.obtain(f.negativeMessage)
                } else if (view === f.neutralButton && f.neutralMessage != null) {
                    Message.obtain(f.neutralMessage)
                } else {
                    null
                }
                // The dialog-interface message below is sent on every click, even when no button
                // message was sent.
                viewDialogMessage?.sendToTarget()

                // Message 1 carries the dialog interface to the handler.
                f.handler.obtainMessage(1, f.dialogInterface).sendToTarget()


                return
            }
            /**
             * Kind 22 handles a track selection click. View c sets v to true and view d sets v to
             * false, and both clear every override. Any other view is a track row: v becomes
             * false, and the row's TrackTag (requireNonNull throws when the tag is missing) gives
             * the group and the track index.
             */
            22 -> {
                var selectionView = target as TrackSelectionView
                val overrides = selectionView.g




                if (view === selectionView.c) {
                    selectionView.v = true
                    overrides.clear()

                } else if (view === selectionView.d) {
                    selectionView.v = false
                    overrides.clear()
                } else {
                    selectionView.v = false
                    val trackTag = Objects.requireNonNull(view!!.tag) as TrackTag
                    val group = trackTag.group
                    val trackGroup = group.b
                    val override = overrides.get(trackGroup) as a0?
                    val trackIndex: Int = trackTag.trackIndex
                    // When p is false, starting an override for a new group drops every other
                    // group's override, so at most one group keeps one. Example: overrides
                    // {A:[0]}, track 2 of group B clicked, p false, gives {B:[2]}.
                    if (override == null) {
                        // Start new override.
                        if (!selectionView.p && overrides.size > 0) {
                            overrides.clear()
                        }
                        overrides.put(trackGroup, a0(trackGroup, ImmutableList.of(trackIndex)))
                    } else {
                        // An existing override is present. Modify it to add/remove the track.
                        val trackIndices = ArrayList(override.b)
                        val isCurrentlySelected = (view as CheckedTextView).isChecked
                        val isAdaptiveAutoselectionEnabled: Boolean =
                            ((selectionView.i && group.c))
                        // The override can be changed in place when adaptive selection is on for
                        // this group, or when p is set and f holds more than one entry.
                        val isOverrideModifiable: Boolean =
                            isAdaptiveAutoselectionEnabled || (selectionView.p && selectionView.f.size > 1)
                        // Example: override [1,3] with a checked row 3 gives [1]. A checked row 1
                        // with only [1] left removes the group's entry, since the list would be
                        // empty.
                        if (isCurrentlySelected && isOverrideModifiable) {
                            // Remove the track from the override.
                            trackIndices.remove(trackIndex)
                            if (trackIndices.isEmpty()) {
                                overrides.remove(trackGroup)
                            } else {
                                overrides.put(trackGroup, a0(trackGroup, trackIndices))
                            }
                        } else if (!isCurrentlySelected) {
                            if (isAdaptiveAutoselectionEnabled) {
                                // Add multiple tracks to the override.
                                trackIndices.add(trackIndex)
                                overrides.put(trackGroup, a0(trackGroup, trackIndices))
                            } else {
                                overrides.put(trackGroup, a0(trackGroup, ImmutableList.of(trackIndex)))
                            }
                        }
                    }

                }


                // a() runs after all three cases, including those that left the overrides
                // unchanged.
                selectionView.a()




                return
            }
            else -> {
                (target as Toolbar).W?.expandedItem?.collapseActionView()

                // Any other kind treats the target as a Toolbar and collapses the expanded action
                // view. Nothing happens when W or its expandedItem is null.
                return
            }
