/*
 * Routes each click to one action chosen by the integer tag and applied to target, which is cast
 * to the type that tag expects, so a tag paired with the wrong target fails at the cast. Most
 * branches share a 500 ms debounce through ClickDebounce.lastClickTime, so a rapid click on one
 * listener of this class can suppress the next one on another. Typical actions pop a back stack,
 * call a fragment method, or post a fragment result under a fixed key. Tags 12 and 13 instead
 * disable their view for a moment, and unlisted tags do nothing.
 */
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
import android.os.SystemClock
import android.view.View
import android.widget.NumberPicker
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import kotlin.Pair
import app.paywall.model.MixerState

class DispatchingClickListener(
    @JvmField val target: Any?,
    @JvmField val tag: Int
) : android.view.View.OnClickListener {

    /**
     * The view argument is not kept; only target and tag are passed on, in the primary
     * constructor's order.
     */
    constructor(tag: Int, view: View?, target: Any?) : this(target, tag)

    override fun onClick(view: View?) {
        when (tag) {

            2 -> {
                // A click passes only when at least 500 ms have passed since the last recorded
                // click; e.g. last 10,000 and now 10,499 gives 499, so it is dropped, while 10,500
                // passes.
                val isClickAllowed = SystemClock.elapsedRealtime() - ClickDebounce.lastClickTime >= 500L
                // The time is recorded even for dropped clicks, so after a passing tap at 10,000,
                // taps at 10,400 and 10,800 are both dropped, because each one restarts the 500 ms
                // window.
                ClickDebounce.lastClickTime = SystemClock.elapsedRealtime()
                if (isClickAllowed) {
                    val fragment = target as AccountInfoFragment
                    // The back stack is popped only while it has entries.
                    if (fragment.parentFragmentManager.backStackEntryCount > 0) {
                        fragment.parentFragmentManager.popBackStack()
                    }
                }

                return
            }

            3 -> {
                val isClickAllowed = SystemClock.elapsedRealtime() - ClickDebounce.lastClickTime >= 500L
                ClickDebounce.lastClickTime = SystemClock.elapsedRealtime()
                if (isClickAllowed) {
                    val fragment =
                        target as BaseUserProfileOptionFragment
                    // The callback runs before the pop is requested, while the fragment is still
                    // on the back stack.
                    fragment.onDoneCallback()
                    fragment.parentFragmentManager.popBackStack()
                }

                return
            }

            4 -> {
                val isClickAllowed = SystemClock.elapsedRealtime() - ClickDebounce.lastClickTime >= 500L
                ClickDebounce.lastClickTime = SystemClock.elapsedRealtime()
                if (isClickAllowed) {

                    val fragment = target as ChordLevelSelectorFragment
                    // When no fragment manager is found, the click only updates the debounce time.
                    val fragmentManager = fragment.getFragmentManagerOrNull()
                    if (fragmentManager != null) {
                        fragmentManager.popBackStack()
                    }
                }

                return
            }

            5 -> {
                val isClickAllowed = SystemClock.elapsedRealtime() - ClickDebounce.lastClickTime >= 500L
                ClickDebounce.lastClickTime = SystemClock.elapsedRealtime()
                if (isClickAllowed) {
                    // The target must be a Function0; its return value is discarded.
                    var callback = target as Function0<*>

                    callback.invoke()

                }

                return
            }

            6 -> {
                val isClickAllowed = SystemClock.elapsedRealtime() - ClickDebounce.lastClickTime >= 500L
                ClickDebounce.lastClickTime = SystemClock.elapsedRealtime()
                if (isClickAllowed) {
                    val f =
                        target as LanguageActionSheetFragment
                    val viewModel = f.viewModel
                    val binding = f.viewBinding
                    val lang: LyricsLanguage? =
                        viewModel.allLanguages.getOrNull((binding.languageList as NumberPicker).value)
                    if (lang != null) {
                        // The chosen language is stored under LANGUAGE_REQUEST_OBJECT and posted
                        // as LANGUAGE_RESULT to the parent fragment manager before the sheet is
                        // dismissed.
                        val bundle = bundleOf(Pair("LANGUAGE_REQUEST_OBJECT", lang))

                        f.parentFragmentManager.setFragmentResult("LANGUAGE_RESULT", bundle)

                        f.dismiss()
                    }

                }

                return
            }

            7 -> {
                val isClickAllowed = SystemClock.elapsedRealtime() - ClickDebounce.lastClickTime >= 500L
                ClickDebounce.lastClickTime = SystemClock.elapsedRealtime()
                if (isClickAllowed) {
                    val retrievingFileAlertFragment =
                        target as RetrievingFileAlertFragment
                    // Only CLOSE_RESULT is posted, with an empty bundle; this branch does not
                    // dismiss the fragment itself.
                    retrievingFileAlertFragment.parentFragmentManager
                        .setFragmentResult("CLOSE_RESULT", bundleOf())

                }
                return
            }

            8 -> {
                val isClickAllowed = SystemClock.elapsedRealtime() - ClickDebounce.lastClickTime >= 500L
                ClickDebounce.lastClickTime = SystemClock.elapsedRealtime()
                if (isClickAllowed) {
                    val SubdivisionNotAvailableFragment =
                        target as SubdivisionNotAvailableFragment
                    // Tags 8, 9 and 10 post the same CONFIRM_CLICKED_RESULT key from three
                    // different alert fragments, so the key alone does not say which alert was
                    // confirmed.
                    SubdivisionNotAvailableFragment.parentFragmentManager
                        .setFragmentResult("CONFIRM_CLICKED_RESULT", bundleOf())

                }
                return
            }

            9 -> {
                val isClickAllowed = SystemClock.elapsedRealtime() - ClickDebounce.lastClickTime >= 500L
                ClickDebounce.lastClickTime = SystemClock.elapsedRealtime()
                if (isClickAllowed) {
                    val TaskDownloadingAlertFragment =
                        target as TaskDownloadingAlertFragment
                    TaskDownloadingAlertFragment.parentFragmentManager
                        .setFragmentResult("CONFIRM_CLICKED_RESULT", bundleOf())

                }
                return
            }

            10 -> {
                val isClickAllowed = SystemClock.elapsedRealtime() - ClickDebounce.lastClickTime >= 500L
                ClickDebounce.lastClickTime = SystemClock.elapsedRealtime()
                if (isClickAllowed) {
                    val TaskNotFoundAlertFragment =
                        target as TaskNotFoundAlertFragment
                    TaskNotFoundAlertFragment.parentFragmentManager
                        .setFragmentResult("CONFIRM_CLICKED_RESULT", bundleOf())

                }
                return
            }

            11 -> {
                val isClickAllowed = SystemClock.elapsedRealtime() - ClickDebounce.lastClickTime >= 500L
                ClickDebounce.lastClickTime = SystemClock.elapsedRealtime()
                if (isClickAllowed) {
                    val deleteAccountSuccessFragment =
                        target as DeleteAccountSuccessFragment
                    // Posts LOGOUT_RESULT with an empty bundle and takes no other action here.
                    deleteAccountSuccessFragment.parentFragmentManager
                        .setFragmentResult("LOGOUT_RESULT", bundleOf())

                }
                return
            }

            12 -> {

                // Tags 12 and 13 skip the shared debounce: the view is disabled at once and a
                // runnable is posted 1000 ms later, so taps on this view are ignored while it
                // stays disabled.
                val imageView = target as AppCompatImageView
                imageView.isEnabled = false
                imageView.postDelayed(ImageViewEnableRunnable(imageView, 3), 1_000)
                // The pop goes through the NavController found from the view, not through a
                // fragment manager as the debounced branches do.
                imageView.findNavController().popBackStack()

                return
            }

            13 -> {
                val textView = target as ScalaUITextView
                textView.isEnabled = false
                textView.postDelayed(BannerTextEnabler(textView, 2), 1_000)

                textView.findNavController().popBackStack()

                return
            }
            14 -> {
                val isClickAllowed = SystemClock.elapsedRealtime() - ClickDebounce.lastClickTime >= 500L
                ClickDebounce.lastClickTime = SystemClock.elapsedRealtime()
                if (isClickAllowed) {
                    (target as ImportURLFragment).processUrl()
                }
                return
            }
            15 -> {
                val isClickAllowed = SystemClock.elapsedRealtime() - ClickDebounce.lastClickTime >= 500L
                ClickDebounce.lastClickTime = SystemClock.elapsedRealtime()
                if (isClickAllowed) {
                    (target as CreatePlaylistFragment).submit()
                }
                return
            }


            // Tag 16 has no branch, so it falls through the when like any unlisted tag, and the
            // click does nothing.
            17 -> {
                val isClickAllowed = SystemClock.elapsedRealtime() - ClickDebounce.lastClickTime >= 500L
                ClickDebounce.lastClickTime = SystemClock.elapsedRealtime()
                if (isClickAllowed) {
                    val f =
                        target as SearchFragment
                    // The keyboard is hidden before ON_SEARCH_ADD_TRACK_CLICKED is posted with an
                    // empty bundle.
                    f.hideKeyboard()
                    f.parentFragmentManager.setFragmentResult(
                        "ON_SEARCH_ADD_TRACK_CLICKED",
                        bundleOf()
                    )
                }
                return
            }



        }
    }

}
