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
import ai.moises.utils.PermissionHelper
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
 * The tag chooses the branch, and the branch casts target to the type it expects. A target of the
 * wrong type throws ClassCastException on click.
 */
class DispatchingClickListener(
    @JvmField val target: Any?,
    @JvmField val tag: Int
) : android.view.View.OnClickListener {

    /**
     * The view argument is not kept; only tag and target are stored.
     */
    constructor(tag: Int, view: View?, target: Any?) : this(target, tag)

    override fun onClick(view: View?) {
        when (tag) {
            0 -> {

                var dialog = target as CancelableDialog

                // Only a cancelable dialog that is still showing reacts to the click.
                if (dialog.cancelable && dialog.isShowing) {
                    // The theme attribute is read on the first click only and then cached. It
                    // defaults to true when the theme leaves it undefined.
                    if (!dialog.closeOnTouchOutsideResolved) {
                        val attributes: TypedArray = dialog.context.obtainStyledAttributes(
                            intArrayOf(android.R.attr.windowCloseOnTouchOutside)
                        )
                        dialog.closeOnTouchOutside = attributes.getBoolean(0, true)
                        // A TypedArray must be recycled after use; the value is copied out first.
                        attributes.recycle()
                        dialog.closeOnTouchOutsideResolved = true
                    }
                    if (dialog.closeOnTouchOutside) {
                        dialog.cancel()
                    }
                }


                return
            }

            1 -> {

                var itemView = view as MenuItemView
                var menu = target as MenuPresenterImpl
                val itemData = itemView.itemData

                // When performItemAction reports the item as not handled, the item is marked
                // checked.
                val handled = menu.menu.performItemAction(itemData, menu.presenter, 0)
                if (!handled) {
                    itemData.setChecked(true)
                }

                return
            }

            2 -> {
                // This debounce is shared by cases 2 to 19 through one global timestamp, so a tap
                // on one screen can block a tap on another. The timestamp is updated even when a
                // click is rejected. Taps at 0, 300 and 600 ms allow only the first, because 600 -
                // 300 < 500.
                val isClickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastClickTime >= 500L
                PermissionHelper.lastClickTime = SystemClock.elapsedRealtime()
                if (isClickAllowed) {
                    val fragment = target as AccountInfoFragment
                    // T() is called only while F() is positive.
                    if (fragment.r().F() > 0) {
                        fragment.r().T()
                    }
                }

                return
            }

            3 -> {
                val isClickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastClickTime >= 500L
                PermissionHelper.lastClickTime = SystemClock.elapsedRealtime()
                if (isClickAllowed) {
                    val fragment =
                        target as BaseUserProfileOptionFragment
                    fragment.onDoneCallback()
                    fragment.r().T()
                }

                return
            }

            4 -> {
                val isClickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastClickTime >= 500L
                PermissionHelper.lastClickTime = SystemClock.elapsedRealtime()
                if (isClickAllowed) {

                    val fragment = target as ChordLevelSelectorFragment
                    // Without a fragment manager the click does nothing.
                    val fragmentManager = fragment.getFragmentManagerOrNull()
                    if (fragmentManager != null) {
                        fragmentManager.T()
                    }
                }

                return
            }

            5 -> {
                val isClickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastClickTime >= 500L
                PermissionHelper.lastClickTime = SystemClock.elapsedRealtime()
                if (isClickAllowed) {
                    var callback = target as Function0<*>

                    callback.invoke()

                }

                return
            }

            6 -> {
                val isClickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastClickTime >= 500L
                PermissionHelper.lastClickTime = SystemClock.elapsedRealtime()
                if (isClickAllowed) {
                    val f =
                        target as LanguageActionSheetFragment
                    val viewModel = f.getViewModel()
                    val binding = f.viewBinding
                    val lang: LyricsLanguage? =
                        viewModel.allLanguages.getOrNull((binding.picker as NumberPicker).value)
                    if (lang != null) {
                        // The bundle key and the result key must match what the receiving fragment
                        // reads.
                        val bundle = bundleOf(Pair("LANGUAGE_REQUEST_OBJECT", lang))

                        FragmentResultSender.sendResult(f, "LANGUAGE_RESULT", bundle)

                        f.i0()
                    }

                }

                return
            }

            7 -> {
                val isClickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastClickTime >= 500L
                PermissionHelper.lastClickTime = SystemClock.elapsedRealtime()
                if (isClickAllowed) {
                    val retrievingFileAlertFragment =
                        target as RetrievingFileAlertFragment
                    // Cases 7 to 11 send an empty bundle, so the receiver can tell them apart only
                    // by the result key.
                    retrievingFileAlertFragment.r()
                        .d0(bundleOf(), "CLOSE_RESULT")

                }
                return
            }

            8 -> {
                val isClickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastClickTime >= 500L
                PermissionHelper.lastClickTime = SystemClock.elapsedRealtime()
                if (isClickAllowed) {
                    val SubdivisionNotAvailableFragment =
                        target as SubdivisionNotAvailableFragment
                    SubdivisionNotAvailableFragment.r()
                        .d0(bundleOf(), "CONFIRM_CLICKED_RESULT")

                }
                return
            }

            9 -> {
                val isClickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastClickTime >= 500L
                PermissionHelper.lastClickTime = SystemClock.elapsedRealtime()
                if (isClickAllowed) {
                    val TaskDownloadingAlertFragment =
                        target as TaskDownloadingAlertFragment
                    TaskDownloadingAlertFragment.r()
                        .d0(bundleOf(), "CONFIRM_CLICKED_RESULT")

                }
                return
            }

            10 -> {
                val isClickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastClickTime >= 500L
                PermissionHelper.lastClickTime = SystemClock.elapsedRealtime()
                if (isClickAllowed) {
                    val TaskNotFoundAlertFragment =
                        target as TaskNotFoundAlertFragment
                    TaskNotFoundAlertFragment.r()
                        .d0(bundleOf(), "CONFIRM_CLICKED_RESULT")

                }
                return
            }

            11 -> {
                val isClickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastClickTime >= 500L
                PermissionHelper.lastClickTime = SystemClock.elapsedRealtime()
                if (isClickAllowed) {
                    val deleteAccountSuccessFragment =
                        target as DeleteAccountSuccessFragment
                    deleteAccountSuccessFragment.r()
                        .d0(bundleOf(), "LOGOUT_RESULT")

                }
                return
            }

            12 -> {

                val imageView = target as AppCompatImageView
                // The view is disabled before navigating, so a second tap is not delivered as a
                // click before the posted runnable runs 1,000 ms later. Cases 12 and 13 skip the
                // shared 500 ms debounce.
                imageView.isEnabled = false
                imageView.postDelayed(ImageViewEnableRunnable(imageView, 3), 1_000)
                imageView.findNavController().o()

                return
            }

            13 -> {
                val textView = target as ScalaUITextView
                textView.isEnabled = false
                textView.postDelayed(BannerTextEnabler(textView, 2), 1_000)

                textView.findNavController().o()

                return
            }
            14 -> {
                val isClickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastClickTime >= 500L
                PermissionHelper.lastClickTime = SystemClock.elapsedRealtime()
                if (isClickAllowed) {
                    (target as ImportURLFragment).processUrl()
                }
                return
            }
            15 -> {
                val isClickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastClickTime >= 500L
                PermissionHelper.lastClickTime = SystemClock.elapsedRealtime()
                if (isClickAllowed) {
                    CreatePlaylistFragment.submitPlaylist(target as CreatePlaylistFragment)
                }
                return
            }

            16 -> {
                val isClickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastClickTime >= 500L
                PermissionHelper.lastClickTime = SystemClock.elapsedRealtime()
                if (isClickAllowed) {
                    val f =
                        target as PlaylistTaskMoreOptionsFragment
                    // If there is no task or no taskId, nothing is sent and the sheet is not
                    // dismissed.
                    val songId = f.getViewModel().task?.taskId

                    if (songId != null) {
                        f.r().d0(
                            bundleOf(Pair("TASK_ID", songId)),
                            "TASK_OFFLOAD_RESULT"
                        )

                        f.i0()
                    }
                }

                return
            }

            17 -> {
                val isClickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastClickTime >= 500L
                PermissionHelper.lastClickTime = SystemClock.elapsedRealtime()
                if (isClickAllowed) {
                    val f =
                        target as SearchFragment
                    f.hideKeyboard()
                    f.r().d0(
                        bundleOf(),
                        "ON_SEARCH_ADD_TRACK_CLICKED"
                    )
                }
                return
            }
            18 -> {

                val isClickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastClickTime >= 500L
                PermissionHelper.lastClickTime = SystemClock.elapsedRealtime()
                if (isClickAllowed) {
                    val f =
                        target as SongMoreOptionsFragment
                    val song = f.getViewModel().task

                    if (song != null) {
                        f.sendResultAndDismiss(
                            "OFFLOAD_FROM_DEVICE",
                            song
                        )
                    }
                }

                return
            }

            19 -> {
                val isClickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastClickTime >= 500L
                PermissionHelper.lastClickTime = SystemClock.elapsedRealtime()
                if (isClickAllowed) {


                    val fragment = target as TrimSelectorFragment
                    val viewModel = fragment.getViewModel()

                    (viewModel.mixerOperator as MoisesMixerOperator).pause()
                    val mixerOperator = viewModel.mixerOperator
                    val engine = (mixerOperator as MoisesMixerOperator).engine as MoisesMixerEngine
                    val mixerStateEntity = (engine.mixerRepository as MixerRepositoryImpl).mixerState
                    var mixerState: MixerState? = null
                    // If there is no stored state or no time region, only refresh runs;
                    // isTrimReset and the Reset.Trim event still follow.
                    if (mixerStateEntity != null) {
                        mixerState = ModelMapper.mixerStateMapper.map(null, mixerStateEntity) as MixerState?
                    }
                    if (mixerState != null) {
                        val initialTimeRange = mixerState.timeRegion
                        if (initialTimeRange != null) {
                            engine.setTimeRegion(initialTimeRange)
                        }
                    }
                    ((mixerOperator as MoisesMixerOperator).engine as MoisesMixerEngine).refresh()

                    viewModel.isTrimReset = true
                    viewModel.tracker.track(Reset.Trim)
                }

                return
            }

            20 -> {

                val menuItem = (view as NavigationMenuItemView).itemData





                var presenter = target as q_2
                val adapter = presenter.e
                if (adapter != null) {
                    // f is set to true only for the duration of performItemAction and cleared
                    // afterwards, whichever way the action goes.
                    adapter.f = true
                }

                val performed = presenter.c.performItemAction(menuItem, presenter, 0)

                var k = false

                if (menuItem != null) {
                    // Only a checkable item whose action was performed is passed to x, and only
                    // then is c(false) called.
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

            21 -> {

                var f = target as DialogButtonController
                // Message.obtain copies the stored template, because a sent message is recycled
                // after delivery and the template must survive for later clicks.
                val viewDialogMessage = if (view === f.positiveButton && f.positiveMessage != null) {
                    Message.obtain(f.positiveMessage)
                } else if (view === f.negativeButton && f.negativeMessage != null) {
                    Message.obtain(f.negativeMessage)
                } else if (view === f.neutralButton && f.neutralMessage != null) {
                    Message.obtain(f.neutralMessage)
                } else {
                    null
                }
                // No button message is sent when the view matches no button or that button has no
                // message.
                viewDialogMessage?.sendToTarget()

                // Message 1 carries the dialog interface to the handler.
                f.handler.obtainMessage(1, f.dialogInterface).sendToTarget()


                return
            }

            22 -> {
                var selectionView = target as TrackSelectionView
                val overrides = selectionView.g




                // Both special views drop every override; c sets v to true, while d and track
                // clicks set it to false.
                if (view === selectionView.c) {
                    selectionView.v = true
                    overrides.clear()

                } else if (view === selectionView.d) {
                    selectionView.v = false
                    overrides.clear()
                } else {
                    selectionView.v = false
                    // Every other view must carry a TrackTag as its tag; a null tag throws
                    // NullPointerException.
                    val trackTag = Objects.requireNonNull(view!!.tag) as TrackTag
                    val group = trackTag.group
                    val trackGroup = group.b
                    val override = overrides.get(trackGroup) as a0?
                    val trackIndex: Int = trackTag.trackIndex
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
                        // Removal is allowed in adaptive mode, or when p is true and f holds more
                        // than one entry.
                        val isOverrideModifiable: Boolean =
                            isAdaptiveAutoselectionEnabled || (selectionView.p && selectionView.f.size > 1)
                        // A checked track that cannot be removed leaves the overrides unchanged.
                        if (isCurrentlySelected && isOverrideModifiable) {
                            // Remove the track from the override.
                            trackIndices.remove(trackIndex)
                            // Removing the last index drops the group's override instead of
                            // storing an empty list.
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
                                // Without adaptive autoselection, the newly checked track replaces
                                // the previous selection in that group.
                                overrides.put(trackGroup, a0(trackGroup, ImmutableList.of(trackIndex)))
                            }
                        }
                    }

                }


                // a() runs after every branch, including the ones that leave the overrides
                // unchanged.
                selectionView.a()




                return
            }

            23 -> {

                var action = target as ClickAction
                action.perform()

                return
            }


            else -> {
                (target as Toolbar).W?.expandedItem?.collapseActionView()

                return
            }

        }
    }

}
