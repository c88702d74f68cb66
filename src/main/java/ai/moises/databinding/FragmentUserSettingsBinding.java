// View binding of res/layout/fragment_user_settings.xml, written as the Android build generates it.
package ai.moises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ai.moises.R;

/**
 * Gathers the views of the fragment_user_settings screen: a back button, a run of SettingItemView
 * rows, two SettingSwitchItemView rows, a LinearLayout named developerSection, and a sign-out row.
 */
public final class FragmentUserSettingsBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The root is a ScrollView, so bind throws ClassCastException if the layout's top element is
     * any other class. getRoot returns the root with that narrower type.
     */
    private final android.widget.ScrollView rootView;
    /**
     * The back button is the only image-button field here; all the rows below use the app's own
     * setting views.
     */
    public final androidx.appcompat.widget.AppCompatImageButton fragmentUserSettingsBackButton;
    /**
     * Every row field is final and assigned once in the constructor. A binding therefore keeps
     * pointing at the views of the tree it was bound to and must be rebuilt after a new inflation.
     */
    public final ai.moises.ui.common.SettingItemView fragmentUserSettingsMyAccountButton;
    public final ai.moises.ui.common.SettingItemView fragmentUserSettingsUpgradeToPremiumButton;
    public final ai.moises.ui.common.SettingItemView fragmentUserSettingsDefaultSeparationOption;
    public final ai.moises.ui.common.SettingItemView fragmentUserSettingsChordsButton;
    /**
     * These two rows use SettingSwitchItemView, a class declared separately from SettingItemView.
     * Code that loops over all rows cannot treat them as one type without checking.
     */
    public final ai.moises.ui.common.SettingSwitchItemView settingsAutoPlaySwitch;
    public final ai.moises.ui.common.SettingSwitchItemView settingsPlayAllSongsSwitch;
    public final ai.moises.ui.common.SettingItemView fragmentUserSettingsNotificationsCenterButton;
    public final ai.moises.ui.common.SettingItemView freeDeviceStorage;
    public final ai.moises.ui.common.SettingItemView fragmentUserSettingsResetPasswordButton;
    public final ai.moises.ui.common.SettingItemView fragmentUserSettingsInviteFriendsButton;
    public final ai.moises.ui.common.SettingItemView fragmentUserSettingsWhatsNewButton;
    public final ai.moises.ui.common.SettingItemView fragmentUserSettingsFollowUsButton;
    public final ai.moises.ui.common.SettingItemView fragmentUserSettingsFaqButton;
    public final ai.moises.ui.common.SettingItemView fragmentUserSettingsTermsOfServiceButton;
    public final ai.moises.ui.common.SettingItemView fragmentUserSettingsPrivacyPolicyButton;
    /**
     * The only container field apart from the root. It is looked up like any other child, so it is
     * null if the layout lacks the id.
     */
    public final android.widget.LinearLayout developerSection;
    public final ai.moises.ui.common.SettingItemView adminItem;
    public final ai.moises.ui.common.SettingItemView fragmentUserSettingsSignOutButton;

    /**
     * Takes twenty arguments, the root followed by the nineteen views in field order. Many share
     * the SettingItemView type, so swapping two of them in the bind call would still compile but
     * would wire the wrong rows.
     */
    private FragmentUserSettingsBinding(android.widget.ScrollView rootView, androidx.appcompat.widget.AppCompatImageButton fragmentUserSettingsBackButton, ai.moises.ui.common.SettingItemView fragmentUserSettingsMyAccountButton, ai.moises.ui.common.SettingItemView fragmentUserSettingsUpgradeToPremiumButton, ai.moises.ui.common.SettingItemView fragmentUserSettingsDefaultSeparationOption, ai.moises.ui.common.SettingItemView fragmentUserSettingsChordsButton, ai.moises.ui.common.SettingSwitchItemView settingsAutoPlaySwitch, ai.moises.ui.common.SettingSwitchItemView settingsPlayAllSongsSwitch, ai.moises.ui.common.SettingItemView fragmentUserSettingsNotificationsCenterButton, ai.moises.ui.common.SettingItemView freeDeviceStorage, ai.moises.ui.common.SettingItemView fragmentUserSettingsResetPasswordButton, ai.moises.ui.common.SettingItemView fragmentUserSettingsInviteFriendsButton, ai.moises.ui.common.SettingItemView fragmentUserSettingsWhatsNewButton, ai.moises.ui.common.SettingItemView fragmentUserSettingsFollowUsButton, ai.moises.ui.common.SettingItemView fragmentUserSettingsFaqButton, ai.moises.ui.common.SettingItemView fragmentUserSettingsTermsOfServiceButton, ai.moises.ui.common.SettingItemView fragmentUserSettingsPrivacyPolicyButton, android.widget.LinearLayout developerSection, ai.moises.ui.common.SettingItemView adminItem, ai.moises.ui.common.SettingItemView fragmentUserSettingsSignOutButton) {
        this.rootView = rootView;
        this.fragmentUserSettingsBackButton = fragmentUserSettingsBackButton;
        this.fragmentUserSettingsMyAccountButton = fragmentUserSettingsMyAccountButton;
        this.fragmentUserSettingsUpgradeToPremiumButton = fragmentUserSettingsUpgradeToPremiumButton;
        this.fragmentUserSettingsDefaultSeparationOption = fragmentUserSettingsDefaultSeparationOption;
        this.fragmentUserSettingsChordsButton = fragmentUserSettingsChordsButton;
        this.settingsAutoPlaySwitch = settingsAutoPlaySwitch;
        this.settingsPlayAllSongsSwitch = settingsPlayAllSongsSwitch;
        this.fragmentUserSettingsNotificationsCenterButton = fragmentUserSettingsNotificationsCenterButton;
        this.freeDeviceStorage = freeDeviceStorage;
        this.fragmentUserSettingsResetPasswordButton = fragmentUserSettingsResetPasswordButton;
        this.fragmentUserSettingsInviteFriendsButton = fragmentUserSettingsInviteFriendsButton;
        this.fragmentUserSettingsWhatsNewButton = fragmentUserSettingsWhatsNewButton;
        this.fragmentUserSettingsFollowUsButton = fragmentUserSettingsFollowUsButton;
        this.fragmentUserSettingsFaqButton = fragmentUserSettingsFaqButton;
        this.fragmentUserSettingsTermsOfServiceButton = fragmentUserSettingsTermsOfServiceButton;
        this.fragmentUserSettingsPrivacyPolicyButton = fragmentUserSettingsPrivacyPolicyButton;
        this.developerSection = developerSection;
        this.adminItem = adminItem;
        this.fragmentUserSettingsSignOutButton = fragmentUserSettingsSignOutButton;
    }

    /**
     * Returns the ScrollView root typed as such, narrowing ViewBinding's View return type.
     */
    @Override
    public android.widget.ScrollView getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attachment, so the root gets no parent-derived layout
     * parameters.
     */
    public static FragmentUserSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach, so it returns the ScrollView root instead of parent. The
     * root is added to parent only when attachToParent is true, which requires parent to be
     * non-null.
     */
    public static FragmentUserSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_user_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Casts the root to ScrollView and each lookup to its field's type, passing them in
     * constructor order. A wrong class throws ClassCastException, and a missing id leaves that
     * field null.
     */
    public static FragmentUserSettingsBinding bind(View rootView) {
        return new FragmentUserSettingsBinding((android.widget.ScrollView) rootView, (androidx.appcompat.widget.AppCompatImageButton) rootView.findViewById(R.id.fragmentUserSettingsBackButton), (ai.moises.ui.common.SettingItemView) rootView.findViewById(R.id.fragmentUserSettingsMyAccountButton), (ai.moises.ui.common.SettingItemView) rootView.findViewById(R.id.fragmentUserSettingsUpgradeToPremiumButton), (ai.moises.ui.common.SettingItemView) rootView.findViewById(R.id.fragmentUserSettingsDefaultSeparationOption), (ai.moises.ui.common.SettingItemView) rootView.findViewById(R.id.fragmentUserSettingsChordsButton), (ai.moises.ui.common.SettingSwitchItemView) rootView.findViewById(R.id.settingsAutoPlaySwitch), (ai.moises.ui.common.SettingSwitchItemView) rootView.findViewById(R.id.settingsPlayAllSongsSwitch), (ai.moises.ui.common.SettingItemView) rootView.findViewById(R.id.fragmentUserSettingsNotificationsCenterButton), (ai.moises.ui.common.SettingItemView) rootView.findViewById(R.id.freeDeviceStorage), (ai.moises.ui.common.SettingItemView) rootView.findViewById(R.id.fragmentUserSettingsResetPasswordButton), (ai.moises.ui.common.SettingItemView) rootView.findViewById(R.id.fragmentUserSettingsInviteFriendsButton), (ai.moises.ui.common.SettingItemView) rootView.findViewById(R.id.fragmentUserSettingsWhatsNewButton), (ai.moises.ui.common.SettingItemView) rootView.findViewById(R.id.fragmentUserSettingsFollowUsButton), (ai.moises.ui.common.SettingItemView) rootView.findViewById(R.id.fragmentUserSettingsFaqButton), (ai.moises.ui.common.SettingItemView) rootView.findViewById(R.id.fragmentUserSettingsTermsOfServiceButton), (ai.moises.ui.common.SettingItemView) rootView.findViewById(R.id.fragmentUserSettingsPrivacyPolicyButton), (android.widget.LinearLayout) rootView.findViewById(R.id.developerSection), (ai.moises.ui.common.SettingItemView) rootView.findViewById(R.id.adminItem), (ai.moises.ui.common.SettingItemView) rootView.findViewById(R.id.fragmentUserSettingsSignOutButton));
    }
}
