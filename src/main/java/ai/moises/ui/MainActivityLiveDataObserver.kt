/*
 * Acts as one LiveData observer class for several MainActivity streams, and kind decides how each
 * value is read: 0 as a user, 1 as a fair usage form URL, any other value as a task. Each value is
 * cast to the type that kind implies, so kind must match the stream it observes or the cast
 * throws.
 */
package ai.moises.ui

import ai.moises.data.model.Task
import ai.moises.data.model.User
import ai.moises.extension.doWhenActivityResumed
import ai.moises.data.remoteconfig.RemoteConfigFlags
import ai.moises.ui.common.CommonDialogs
import ai.moises.ui.mixer.loading.MixerLoadingFragment
import android.os.Bundle
import androidx.lifecycle.Observer
import io.reactivex.internal.schedulers.uyy.njvlWZdFwgqt

class MainActivityLiveDataObserver<T>(private val activity: MainActivity, private val kind :Int):
    Observer<T> {
    override fun onChanged(value: T) {

        when (kind) {
            // Removes the verify email dialog once the user's email is verified
            0 -> {

                // The dialog is only removed when the user is non-null and verified and
                // verifyEmailAction exists and is added. A null user or an absent dialog does
                // nothing.
                val user = value as User?
                if (user?.emailVerified == true &&
                    activity.verifyEmailAction?.isAdded == true
                ) activity.doWhenActivityResumed(RemoveVerifyEmailDialog(activity))


            }
            // Shows the uploads locked dialog with the fair usage form
            1 -> {

                val fairUsageFormUrl = value as String
                CommonDialogs.showUploadBlockedPremium(
                    activity,
                    activity.supportFragmentManager,
                    RemoteConfigFlags.flags.getRemoteConfig().getString("acceptable_use_fair_policy"),
                    fairUsageFormUrl,
                    UploadsLockedDialogCloseUploadTrack(activity),
                    UploadsLockedDialogCloseUploadTrackRef(activity),
                )
            }
            // Opens the mixer loading screen for the task
            else -> {
                val task = value as Task?
                task?.let {
                    // The tag check keeps a second mixer loading screen from being pushed when one
                    // is already in the fragment manager.
                    if (activity.supportFragmentManager.findFragmentByTag("MixerLoadingFragment") == null) {
                        activity.navigateToFragment(
                            MixerLoadingFragment().apply {
                                arguments = Bundle().apply {
                                    putParcelable(njvlWZdFwgqt.uPQozeapUSUT, it)
                                }
                            },
                            tag = "MixerLoadingFragment",
                        )
                        // Setting the value to null calls this observer again with null, which
                        // task?.let skips. The value is only cleared when navigation took place.
                        activity.mainViewModel.taskLiveData.value = null
                    }
                }
            }
        }
    }
}
