/*
 * Handles back presses for many screens with one callback class. An integer kind fixed at
 * construction picks the branch in handleOnBackPressed, and target holds the object that branch
 * casts and acts on. Most branches pop a fragment or navigation back stack, close a screen or
 * finish the activity; kind 16 instead hands the press to a caller-supplied function. The
 * constructor used decides whether the callback starts enabled. A target whose type does not match
 * its kind fails with ClassCastException only when a press arrives.
 */
package app.ui.fragments

import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.extension.getFragmentManagerOrNull
import ai.moises.extension.isTopBackStackTag
import ai.moises.ui.adminscreen.AdminHostFragment
import ai.moises.ui.baseuserprofileoption.BaseUserProfileOptionFragment
import ai.moises.ui.countin.CountInFragment
import ai.moises.ui.deleteaccountsuccess.DeleteAccountSuccessFragment
import ai.moises.ui.editsection.EditSongSectionsFragment
import ai.moises.ui.editsong.EditSongFragment
import ai.moises.ui.emailsign.EmailSignFragment
import ai.moises.ui.home.HomeFragment
import ai.moises.ui.mixer.loading.MixerLoadingFragment
import ai.moises.ui.mixerhost.MixerHostFragment
import ai.moises.ui.mixeronboardingtutorial.OnboardingTutorialFragment
import ai.moises.ui.playlist.editplaylist.EditPlaylistFragment
import ai.moises.ui.recorder.RecorderFragment
import ai.moises.ui.requestnotifications.RequestNotificationsFragment
import ai.moises.ui.searchtask.SearchFragment
import ai.moises.utils.PermissionHelper
import android.os.SystemClock
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.Navigation

/** Back-press callback whose behavior is selected by [kind] and applied to [target]. */
class BackPressedCallback : OnBackPressedCallback {
    /**
     * Values 1 to 12, 15 and 16 have their own branches; every other value, 0 included, falls to
     * the branch that casts target to NavController.
     */
    val kind: Int
    val target: Any

    /**
     * Starts enabled. A Fragment argument selects this constructor over the Any one, because it is
     * the more specific match.
     */
    constructor(host: Fragment, kind: Int) : super(true) {
        this.kind = kind
        target = host
    }

    /**
     * Starts disabled, so it handles nothing until it is enabled through the OnBackPressedCallback
     * API.
     */
    constructor(
        target: Any,
        kind: Int
    ) : super(false) {
        this.kind = kind
        this.target = target
    }

    /**
     * Fixes kind to 16, so every press goes to function, which receives this callback as its
     * argument.
     */
    constructor(enabled: Boolean, function: Function1<OnBackPressedCallback, Unit>) : super(enabled) {
        kind = 16
        target = function
    }

    override fun handleOnBackPressed() {
        when (kind) {
            1 -> {
                val adminHostFragment = target as AdminHostFragment
                val adminContainer = adminHostFragment.binding.adminContainer as FragmentContainerView
                // The admin container's own navigation is tried first. popBackStack returns false
                // when it has nothing to pop, and only then does the host itself close.
                if (!Navigation.findNavController(adminContainer).popBackStack()) {
                    // If a fragment with the tag AdminHostFragment is found and the outer stack
                    // has entries, everything down to and including that entry is popped.
                    // Otherwise the enclosing DialogFragment, if there is one, is dismissed.
                    if (adminHostFragment.getFragmentManagerOrNull()?.findFragmentByTag("AdminHostFragment") != null) {
                        val fragmentManager = adminHostFragment.getFragmentManagerOrNull()
                        if (fragmentManager != null && fragmentManager.backStackEntryCount > 0) {
                            adminHostFragment.getFragmentManagerOrNull()?.popBackStack("AdminHostFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                            return
                        }
                    }
                    (adminHostFragment.parentFragment as? DialogFragment)?.dismiss()
                }
            }
            2 -> {
                val baseUserProfileOptionFragment = target as BaseUserProfileOptionFragment
                // Child stack entries are popped before the fragment leaves its parent's stack, so
                // nested screens close one at a time.
                if (baseUserProfileOptionFragment.childFragmentManager.backStackEntryCount > 0) {
                    baseUserProfileOptionFragment.childFragmentManager.popBackStack()
                } else {
                    baseUserProfileOptionFragment.parentFragmentManager.popBackStack()
                }
            }
            3 -> {
                CountInFragment.stopCountIn(target as CountInFragment)
            }
            // finishAndRemoveTask ends the activity and removes its task. The press does nothing
            // when the fragment has no activity.
            4 -> {
                (target as DeleteAccountSuccessFragment).activity?.finishAndRemoveTask()
            }
            5 -> {
                EditSongSectionsFragment.handleCloseRequest(target as EditSongSectionsFragment)
            }
            6 -> {
                (target as EditSongFragment).closeWithDiscardCheck()
            }
            7 -> {
                val emailSignFragment = target as EmailSignFragment
                emailSignFragment.parentFragmentManager.popBackStack()
            }
            // Finishes the activity instead of popping a stack; a null activity makes the press a
            // no-op.
            8 -> {
                (target as HomeFragment).activity?.finish()
            }
            9 -> {
                val mixerLoadingFragment = target as MixerLoadingFragment
                mixerLoadingFragment.getFragmentManagerOrNull()?.popBackStack()
            }
            10 -> {
                val mixerHostFragment = target as MixerHostFragment
                val mixerFragment = mixerHostFragment.currentMixerFragment()
                // A missing mixer fragment or child manager counts as zero entries, so the
                // host-level branch runs.
                val childBackStackCount = mixerFragment?.getChildFragmentManagerOrNull()?.backStackEntryCount ?: 0
                if (childBackStackCount > 0) {
                    mixerHostFragment.currentMixerFragment()?.getChildFragmentManagerOrNull()?.popBackStack()
                } else {
                    val fragmentManager = mixerHostFragment.getFragmentManagerOrNull()
                    // With no manager, or with MixerHostFragment topmost by tag, the mixer closes
                    // instead of popping the back stack.
                    if (fragmentManager != null && !isTopBackStackTag(
                            fragmentManager,
                            "ai.moises.ui.mixerhost.MixerHostFragment"
                        )
                    ) {
                        mixerHostFragment.getFragmentManagerOrNull()?.popBackStack()
                    } else {
                        mixerHostFragment.closeMixer()
                    }
                }
            }
            11 -> {
                val onboardingTutorialFragment = target as OnboardingTutorialFragment
                // The dismiss listener runs first; the back stack is still popped when the listener is null.
                onboardingTutorialFragment.listener?.onDismiss?.invoke()
                onboardingTutorialFragment.activity?.supportFragmentManager?.popBackStack()
            }
            12 -> {
                (target as EditPlaylistFragment).askToDiscard()
            }
            15 -> {
                // Ignores presses that come within 500 ms of the previous one.
                val shouldHandle = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L
                // The timestamp is updated on every press, ignored ones too. For presses at 0, 400
                // and 800 ms, only the first is handled, because each later gap is 400 ms from the
                // press before it. The value lives on PermissionHelper, so any other code that
                // writes it also shifts this window.
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime()
                if (shouldHandle) {
                    SearchFragment.doClose(target as SearchFragment)
                }
            }
            // The cast cannot check the function's type arguments at run time, hence the
            // suppression.
            16 -> {
                @Suppress("UNCHECKED_CAST")
                (target as Function1<OnBackPressedCallback, Unit>).invoke(this)
            }
            else -> (target as NavController).popBackStack()
        }
    }
}
