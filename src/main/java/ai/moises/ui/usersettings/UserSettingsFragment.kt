/*
 * Builds the user settings screen and wires each row to the view model or to a shared
 * click-listener class, keyed by an integer code per row. onCreateView inflates the binding, then
 * onViewCreated runs handleViewCreation, which loads stored player settings, attaches listeners
 * and registers observers on the view lifecycle. The observers for user, default separation
 * option, pro status and offload progress keep rows, visibility and loading signals in step with
 * the view model. Free-up-storage work and loading overlays go through the parent fragment manager
 * and the public freeUpDeviceStorageCallback.
 */
package ai.moises.ui.usersettings

import ai.moises.data.UploadPhase
import ai.moises.data.model.PlayerSettings
import ai.moises.data.model.User
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.ui.common.SettingSwitchItemView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import dagger.hilt.android.AndroidEntryPoint
import ai.moises.databinding.FragmentUserSettingsBinding

@AndroidEntryPoint
class UserSettingsFragment: ai.moises.ui.PlainHiltFragment() {

    /**
     * Assigned in onCreateView; every helper reads it, so none may run before inflation or the
     * lateinit access throws.
     */
    lateinit var viewBinding: FragmentUserSettingsBinding

    /**
     * Scoped to this fragment, so it survives view recreation while the binding is rebuilt.
     */
    val viewModel: UserSettingsViewModel by viewModels()

    private fun handleViewCreation() {

        with(viewBinding) {
            initializeToolbar()
            setupUserObserver()
            // Runs before setupListeners, so setting the initial switch states fires no
            // checked-change listener and writes nothing back to the view model.
            loadSettings()
            setupListeners()
            showAppVersion()

            setupDefaultSeparationOptionObserver()
            setupDefaultSeparationOptionVisibility()

            fragmentUserSettingsDefaultSeparationOption.setOnClickListener(SettingsItemClickListener(fragmentUserSettingsDefaultSeparationOption, this@UserSettingsFragment, 1))

            setupFreeUpDeviceStorage()
            setupDeleteAllFilesObserver()

            // Starts disabled; LiveData delivers only once the view lifecycle is started, so the
            // user observer re-enables the row later when preferences exist.
            fragmentUserSettingsNotificationsCenterButton.isEnabled = false
        }
    }

    private fun initializeToolbar() {
        viewBinding.fragmentUserSettingsBackButton.isVisible = true
        viewBinding.fragmentUserSettingsBackButton.let {
            // The settings host closes on this result.
            it.setOnClickListener(SettingsButtonClickListener(it, this, 1))
        }
    }

    private fun setupUserObserver() {
        viewModel.user.observe(viewLifecycleOwner, { user ->
            user?.let {
                viewBinding.setupBillingAssetsVisibility(it.subscriptionActive)
                // Reads the provider from User itself, not the observed user; a null provider or
                // text resource leaves the description as it was.
                User.lastAuthProvider?.loggedInWithTextRes?.let { res ->
                    viewBinding.fragmentUserSettingsMyAccountButton.setItemDescription(res)
                }
                // Runs on every user emission, not once.
                viewModel.updatePushPreferencesBasedOnNotificationSettings()
                // The user here is never null, so the row is enabled exactly when that user's
                // preferences are non-null.
                viewBinding.setupNotificationChannelItemView(it)
            }
        })
    }

    private fun SettingSwitchItemView.loadAutoPlaySwitch(playerSettings: PlayerSettings) {
        setChecked(playerSettings.isAutoPlayEnabled)
    }

    private fun SettingSwitchItemView.loadPlayAllSongsSwitch(playerSettings: PlayerSettings) {
        setChecked(playerSettings.isPlayAllSongsEnabled)
    }

    private fun loadSettings() {
        val playerSettings = viewModel.getPlayerSettings()
        with(viewBinding) {
            settingsAutoPlaySwitch.loadAutoPlaySwitch(playerSettings)
            settingsPlayAllSongsSwitch.loadPlayAllSongsSwitch(playerSettings)
        }
    }

    private fun setupListeners() {
        with(viewBinding) {
            // Each row gets its own listener instance; the integer selects the action inside
            // SettingsItemClickListener.
            fragmentUserSettingsChordsButton.setOnClickListener(SettingsItemClickListener(fragmentUserSettingsChordsButton, this@UserSettingsFragment, 0))

            // Tapping the row flips the switch, which fires the checked-change listener below, so
            // a row tap and a direct switch toggle both persist.
            settingsAutoPlaySwitch.handleSwitchClick()
            setupAutoplayButtonValueChangeListener()

            settingsPlayAllSongsSwitch.handleSwitchClick()
            setupPlayAllButtonValueChangeListener()

            fragmentUserSettingsResetPasswordButton.setOnClickListener(SettingsItemClickListener(fragmentUserSettingsResetPasswordButton, this@UserSettingsFragment, 9))
            fragmentUserSettingsSignOutButton.setOnClickListener(SettingsItemClickListener(fragmentUserSettingsSignOutButton, this@UserSettingsFragment, 10))
            fragmentUserSettingsMyAccountButton.setOnClickListener(SettingsItemClickListener(fragmentUserSettingsMyAccountButton, this@UserSettingsFragment, 6))
            fragmentUserSettingsNotificationsCenterButton.setOnClickListener(SettingsItemClickListener(fragmentUserSettingsNotificationsCenterButton, this@UserSettingsFragment, 7))
            fragmentUserSettingsUpgradeToPremiumButton.setOnClickListener(SettingsItemClickListener(fragmentUserSettingsUpgradeToPremiumButton, this@UserSettingsFragment, 12))
            fragmentUserSettingsInviteFriendsButton.setOnClickListener(SettingsItemClickListener(fragmentUserSettingsInviteFriendsButton, this@UserSettingsFragment, 5))
            fragmentUserSettingsWhatsNewButton.setOnClickListener(SettingsItemClickListener(fragmentUserSettingsWhatsNewButton, this@UserSettingsFragment, 13))
            fragmentUserSettingsFollowUsButton.setOnClickListener(SettingsItemClickListener(fragmentUserSettingsFollowUsButton, this@UserSettingsFragment, 4))
            fragmentUserSettingsFaqButton.setOnClickListener(SettingsItemClickListener(fragmentUserSettingsFaqButton, this@UserSettingsFragment, 3))
            fragmentUserSettingsTermsOfServiceButton.setOnClickListener(SettingsItemClickListener(fragmentUserSettingsTermsOfServiceButton, this@UserSettingsFragment, 11))
            fragmentUserSettingsPrivacyPolicyButton.setOnClickListener(SettingsItemClickListener(fragmentUserSettingsPrivacyPolicyButton, this@UserSettingsFragment, 8))

            // The flag is read once per view creation, with the DeveloperMode entry's own value
            // passed alongside its key; a change takes effect only on the next view.
            if (viewModel.featureConfigRepository.getFeatureConfig(
                    AppFeatureConfig.DeveloperMode.key,
                    AppFeatureConfig.DeveloperMode.value
                )
            ) {
                developerSection.isVisible = true
                // The admin row gets a listener only when the developer section is shown.
                adminItem.setOnClickListener(SettingsItemClickListener(adminItem, this@UserSettingsFragment, 2))
            } else {
                developerSection.isVisible = false
            }
        }
    }

    private fun setupAutoplayButtonValueChangeListener() {
        // Each toggle writes one field through updatePlayerSettings; the other player settings are
        // left as they are.
        viewBinding.settingsAutoPlaySwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.updatePlayerSettings { it.isAutoPlayEnabled = isChecked }
        }
    }

    private fun setupPlayAllButtonValueChangeListener() {
        viewBinding.settingsPlayAllSongsSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.updatePlayerSettings { it.isPlayAllSongsEnabled = isChecked }
        }
    }

    private fun setupDefaultSeparationOptionObserver() {
        viewModel.defaultSeparationOption.observe(viewLifecycleOwner, { type ->
            viewBinding.fragmentUserSettingsDefaultSeparationOption.setDescription(type?.let { resources.getString(it) })
        })
    }

    private fun setupDefaultSeparationOptionVisibility() {
        // Converts the flow to LiveData, which collects only while the view is active; each
        // emitted boolean sets the row's visibility directly.
        viewModel.isProUserFlow.asLiveData().observe(viewLifecycleOwner, {
            viewBinding.fragmentUserSettingsDefaultSeparationOption.isVisible = it
        })
    }

    private fun setupFreeUpDeviceStorage() {
        // Asks for confirmation first; the confirm button runs freeUpDeviceStorageCallback.
        viewBinding.freeDeviceStorage.let { it.setOnClickListener(SettingsButtonClickListener(it, this, 0)) }
    }

    /**
     * Public so the confirmation step outside this class can start the offload.
     */
    val freeUpDeviceStorageCallback: () -> Unit = { offloadAllSong() }

    private fun offloadAllSong() {
        viewModel.offloadAllSongs()
    }

    private fun setupDeleteAllFilesObserver() {
        // Maps offload progress to fragment results on the parent manager: uploading asks it to
        // show loading, done asks it to dismiss; other phases send nothing.
        viewModel.offloadState.observe(viewLifecycleOwner) { state ->
            when (state) {
                UploadPhase.uploading -> parentFragmentManager.setFragmentResult("show_loading", bundleOf())
                UploadPhase.done -> parentFragmentManager.setFragmentResult("dismiss_loading", bundleOf())
                else -> {}
            }
        }
    }

    private fun FragmentUserSettingsBinding.setupNotificationChannelItemView(user: User?) {
        val pushPreferenceOn = user?.preferences != null
        fragmentUserSettingsNotificationsCenterButton.setEnabled(pushPreferenceOn)
    }

    private fun FragmentUserSettingsBinding.setupBillingAssetsVisibility(isSubscriptionActive: Boolean?) {
        // Only an explicit false shows the upgrade row; true or null hides it.
        fragmentUserSettingsUpgradeToPremiumButton.isVisible = isSubscriptionActive == false
    }

    private fun SettingSwitchItemView.handleSwitchClick() {
        setOnClickListener {
            // Toggles through the isChecked property, which triggers whatever checked-change
            // listener is attached at that moment.
            isChecked = isChecked.not()
        }
    }

    private fun showAppVersion() {
        // Adds the version text beside the sign-out row rather than in a separate view.
        viewBinding.fragmentUserSettingsSignOutButton.setExtraText("V2.65.0 (999999999)")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must follow super and runs after onCreateView has set viewBinding and the view lifecycle
        // owner exists for the observers.
        handleViewCreation()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        FragmentUserSettingsBinding
            .inflate(inflater, container, false)
            .also { viewBinding = it }
            .root
}
