// View binding of res/layout/fragment_admin_screen.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Caches the admin screen's back button and its setting rows, each a SettingItemView found by id
 * when bind runs; a view added to the layout must be added here as a field, a constructor
 * parameter and a lookup, all in the same order.
 */
public final class FragmentAdminScreenBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Typed LinearLayout, so a root of any other class fails in bind rather than later in callers.
     */
    private final android.widget.LinearLayout rootView;
    public final androidx.appcompat.widget.AppCompatImageView backButtonAdmin;
    public final ai.moises.ui.common.SettingItemView featureConfigsItemAdmin;
    public final ai.moises.ui.common.SettingItemView planFeatureItemAdmin;
    public final ai.moises.ui.common.SettingItemView appLanguageItem;
    public final ai.moises.ui.common.SettingItemView installationTokenItem;
    public final ai.moises.ui.common.SettingItemView notificationTokenItem;

    private FragmentAdminScreenBinding(android.widget.LinearLayout rootView, androidx.appcompat.widget.AppCompatImageView backButtonAdmin, ai.moises.ui.common.SettingItemView featureConfigsItemAdmin, ai.moises.ui.common.SettingItemView planFeatureItemAdmin, ai.moises.ui.common.SettingItemView appLanguageItem, ai.moises.ui.common.SettingItemView installationTokenItem, ai.moises.ui.common.SettingItemView notificationTokenItem) {
        this.rootView = rootView;
        this.backButtonAdmin = backButtonAdmin;
        this.featureConfigsItemAdmin = featureConfigsItemAdmin;
        this.planFeatureItemAdmin = planFeatureItemAdmin;
        this.appLanguageItem = appLanguageItem;
        this.installationTokenItem = installationTokenItem;
        this.notificationTokenItem = notificationTokenItem;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating without a parent: no layout parameters come from a container, and
     * nothing is attached.
     */
    public static FragmentAdminScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAdminScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded; adding is done separately below, so bind always
        // receives the root as inflated.
        View root = inflater.inflate(R.layout.fragment_admin_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAdminScreenBinding bind(View rootView) {
        // Argument order must match the constructor's parameter order: five parameters share the
        // SettingItemView type, so a swapped lookup would compile yet bind the wrong row. A
        // missing id leaves null in that field.
        return new FragmentAdminScreenBinding((android.widget.LinearLayout) rootView, (androidx.appcompat.widget.AppCompatImageView) rootView.findViewById(R.id.backButtonAdmin), (ai.moises.ui.common.SettingItemView) rootView.findViewById(R.id.featureConfigsItemAdmin), (ai.moises.ui.common.SettingItemView) rootView.findViewById(R.id.planFeatureItemAdmin), (ai.moises.ui.common.SettingItemView) rootView.findViewById(R.id.appLanguageItem), (ai.moises.ui.common.SettingItemView) rootView.findViewById(R.id.installationTokenItem), (ai.moises.ui.common.SettingItemView) rootView.findViewById(R.id.notificationTokenItem));
    }
}
