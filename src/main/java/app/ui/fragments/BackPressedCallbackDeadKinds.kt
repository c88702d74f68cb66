// Branches of BackPressedCallback.handleOnBackPressed whose kinds no caller in the build builds:
// 0 (MicrophoneRequestFragment, a listed fragment nothing opens), 13 and 14 (RecorderFragment and
// RequestNotificationsFragment hold no such members; the latter handles back itself), and 17,
// which repeats androidx FragmentManager's own back-press callback. Kept aside unchanged, so this
// file stays out of the build (tools/not-compiling.txt). Each block is a branch of the when (kind).
package app.ui.fragments

import ai.moises.ui.recorder.RecorderFragment
import ai.moises.ui.requestnotifications.RequestNotificationsFragment
import androidx.fragment.app.FragmentManager


            0 -> {
                (target as MicrophoneRequestFragment).i0()
            }
            13 -> {
                RecorderFragment.onClosePage(target as RecorderFragment)
            }
            14 -> {
                val requestNotificationsFragment = target as RequestNotificationsFragment
                requestNotificationsFragment.i0()
            }
            17 -> {
                val fragmentManager = target as FragmentManager
                fragmentManager.z(true)
                if (fragmentManager.h.a) {
                    fragmentManager.popBackStack()
                } else {
                    fragmentManager.g.d()
                }
            }
