/*
 * Polls on the fragment's handler until HomeFragment can open the upload screen for externally
 * shared content. Mode 0 waits for a signed-in Firebase user and a known task count, then opens
 * the shared file, retrying every 500 ms. Any other mode waits for a non-null sessionState and a
 * known task count, then opens the shared URL, retrying every 250 ms. Each run first removes its
 * own pending posts, so an earlier post never stays queued beside the new one.
 */
package ai.moises.ui.home;

import ai.moises.analytics.TaskEvent;
import ai.moises.data.FirebaseManager;
import ai.moises.ui.MainActivity;

import com.google.firebase.auth.FirebaseAuth;

import java.io.File;

// Opens the pending external upload once the home state is loaded, otherwise retries later.
public final class HomeRetryRunnable implements Runnable {

    public final int mode;

    public final HomeFragment fragment;

    public HomeRetryRunnable(HomeFragment homeFragment, int mode) {
        this.mode = mode;
        this.fragment = homeFragment;
    }

    @Override
    public final void run() {
        // Both modes treat a null tasksLeft value the same as -1, and either one sends the run
        // back to the delayed retry.
        int urlTasksLeft;
        int fileTasksLeft;
        switch (this.mode) {
            case 0:
                HomeFragment homeFragment = this.fragment;
                homeFragment.handler.removeCallbacks(this);
                FirebaseManager stability = FirebaseManager.INSTANCE;
                // Keeps retrying while no user is signed in.
                if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                    Integer tasksLeft = this.fragment.getHomeViewModel().tasksLeft.getValue();
                    if (tasksLeft != null) {
                        fileTasksLeft = tasksLeft.intValue();
                    } else {
                        fileTasksLeft = -1;
                    }
                    // Once the count is known, the run ends without reposting, even when there is
                    // no shared file or main activity, so a file shared later is not picked up by
                    // this runnable.
                    if (fileTasksLeft != -1) {
                        File pendingFile = this.fragment.getMainActivityViewModel().getSharedFile().getValue();
                        if (pendingFile != null) {
                            HomeFragment homeFragment2 = this.fragment;
                            MainActivity mainActivity = homeFragment2.getMainActivity();
                            if (mainActivity != null) {
                                mainActivity.openUploadScreen(pendingFile, TaskEvent.UploadSource.External);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                }
                // This is also reached when a user is signed in but the task count is null or -1;
                // in that case the run reposts after 500 ms as well.
                homeFragment.handler.postDelayed(this, 500L);
                return;
            default:
                HomeFragment homeFragment3 = this.fragment;
                homeFragment3.handler.removeCallbacks(this);
                // Here a non-null sessionState takes the place of the signed-in check, while the
                // task count test and the stop without retry work as in mode 0.
                if (homeFragment3.getHomeViewModel().sessionState.getValue() != null) {
                    Integer tasksLeft2 = this.fragment.getHomeViewModel().tasksLeft.getValue();
                    if (tasksLeft2 != null) {
                        urlTasksLeft = tasksLeft2.intValue();
                    } else {
                        urlTasksLeft = -1;
                    }
                    if (urlTasksLeft != -1) {
                        String pendingUrl = this.fragment.getMainActivityViewModel().getSharedUrl().getValue();
                        if (pendingUrl != null) {
                            HomeFragment homeFragment4 = this.fragment;
                            MainActivity mainActivity2 = homeFragment4.getMainActivity();
                            if (mainActivity2 != null) {
                                mainActivity2.openUploadScreen(pendingUrl, TaskEvent.UploadSource.External);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                }
                // A null sessionState, or a task count of null or -1, reposts this run after 250
                // ms, half the mode 0 delay.
                homeFragment3.handler.postDelayed(this, 250L);
                return;
        }
    }
}
