/*
 * ViewPager2 adapter that builds the two pages of a main-navigation pager, with adapterType
 * choosing the pair. Type 0 gives a recorder page followed by a tab navigation page. Any other
 * type gives a user-skills page followed by a user-goals page.
 */
package ai.moises.ui.mainnavigationhost;

import ai.moises.analytics.TaskEvent;
import ai.moises.ui.recorder.RecorderFragment;
import ai.moises.ui.tabnavigation.TabNavigationFragment;
import ai.moises.ui.usergoals.UserGoalsFragment;
import ai.moises.ui.userskills.UserSkillsFragment;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import kotlin.Pair;

public final class MainNavigationPagerAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {
    public final int adapterType;

    public MainNavigationPagerAdapter(Fragment hostFragment, int i) {
        super(hostFragment);
        this.adapterType = i;
    }

    @Override
    public final int getItemCount() {
        // Both types report two pages, so createFragment only receives positions 0 and 1, and any
        // nonzero position gets the second page.
        switch (this.adapterType) {
            case 0:
                return 2;
            default:
                return 2;
        }
    }

    @Override
    public final Fragment createFragment(int i) {
        Fragment hostFragment;
        int type = this.adapterType;
        switch (type) {
            case 0:
                if (i == 0) {
                    TaskEvent.UploadSource uploadSource = TaskEvent.UploadSource.Recorder;
                    RecorderFragment recorderFragment = new RecorderFragment();
                    // The recorder receives Recorder as its upload source and an empty playlist id
                    // under these argument keys.
                    recorderFragment.setArguments(BundleKt.bundleOf(new Pair("arg_upload_source", uploadSource), new Pair("arg_playlist_id", "")));
                    return recorderFragment;
                }
                return new TabNavigationFragment();
            default:
                if (i == 0) {
                    hostFragment = new UserSkillsFragment();
                    // The skills page is told to keep a fixed ordering through a true
                    // IS_FIXED_ORDERING argument.
                    hostFragment.setArguments(BundleKt.bundleOf(new Pair("IS_FIXED_ORDERING", Boolean.TRUE)));
                } else {
                    hostFragment = new UserGoalsFragment();
                }
                return hostFragment;
        }
    }
}
