/*
 * Shows a settings screen with email and push switches for three communication preference types
 * (activity, updates, collaboration) and saves each change through the view model's user
 * preferences manager. The view is inflated and every required child is looked up by ID into a
 * binding, and creation fails if one is missing. The first preferences value sets the switches and
 * installs their change listeners, then the observer is removed. Turning a push switch on while
 * the notification channel is disabled resets it to off, stores the switch and type in pending
 * fields and starts a permission request or dialog. The permission answer and the next onResume
 * then consume those pending fields.
 */
package ai.moises.ui.notificationsettings

import ai.moises.R
import ai.moises.extension.doWhenResumed
import androidx.activity.result.contract.ActivityResultContracts
import ai.moises.data.dao.NotificationUtils
import ai.moises.data.model.userpreferences.CommunicationPreferences
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.allownotificationdialog.AllowNotificationDialogFragment
import ai.moises.ui.chordsgrid.HiltFragmentBase
import ai.moises.ui.common.SettingSwitchItemView
import ai.moises.ui.importurl.ViewClickDispatcher
import ai.moises.utils.PermissionHelper
import androidx.appcompat.app.AppCompatActivity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.PointerIcon
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import ai.moises.databinding.UserNotificationsCenterFragmentBinding
import listeners.FragmentResultAdapter
import androidx.core.app.NotificationManagerCompat
import viewutil.ViewLookup
import java.lang.ref.WeakReference

class UserNotificationsCenterFragment : HiltFragmentBase(11) {

    /**
     * Supplies the preferences LiveData, the collaboration flag, the notification utilities used
     * for channel checks and the preferences manager that every switch change is written to.
     */
    private val viewModel by viewModels<UserNotificationsCenterViewModel>()

    /**
     * Assigned only in onCreateView once all required views are found, so any access before that,
     * or after a failed inflation, throws.
     */
    private lateinit var viewBinding: UserNotificationsCenterFragmentBinding

    /**
     * Push switch whose enable request was deferred for permission; onResume sets it to the
     * channel's real state and clears it, so only one resume applies.
     */
    private var pendingSwitchButton: SettingSwitchItemView? = null
    /**
     * Type to save as push-enabled once permission is granted; the grant handler clears it, but a
     * denial leaves it in place.
     */
    private var pendingCommunicationType: CommunicationPreferences.Type? = null

    /**
     * Each key gets a child fragment result listener in onViewCreated.
     */
    private val fragmentResultKeys = arrayOf("CANCEL_ACTION_RESULT")

    /**
     * Registered as a property initializer so the launcher exists before the fragment is created,
     * as the Activity Result API requires; calling launch is left to the permission helper below.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        NotificationPermissionCallback(this)
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the container only provides layout parameters.
        val view = inflater.inflate(2131558567, container, false)
        // Id of the required child view looked up last, reported when it is missing
        var missingId = 2131362053
        // Each lookup sets missingId before it runs, so when one returns null the value left in
        // missingId names that view; for example, a missing back button leaves missingId at
        // 2131363180 when control falls through to the throw.
        val collaborativeSetlistsContainer = ViewLookup.findChildViewById(2131362053, view) as LinearLayoutCompat?
        if (collaborativeSetlistsContainer != null) {
            missingId = 2131362054
            val collaborativeSetlistsDivider = ViewLookup.findChildViewById<View>(2131362054, view)
            if (collaborativeSetlistsDivider != null) {
                missingId = 2131362865
                // This view and the one checked at 2131363183 are only required to exist; neither
                // is kept in the binding.
                if ((ViewLookup.findChildViewById(2131362865, view) as ScrollView?) != null) {
                    missingId = 2131363178
                    val activityEmailButton = ViewLookup.findChildViewById(2131363178, view) as SettingSwitchItemView?
                    if (activityEmailButton != null) {
                        missingId = 2131363179
                        val activityPushButton = ViewLookup.findChildViewById(2131363179, view) as SettingSwitchItemView?
                        if (activityPushButton != null) {
                            missingId = 2131363180
                            val backButton = ViewLookup.findChildViewById(2131363180, view) as AppCompatImageView?
                            if (backButton != null) {
                                missingId = 2131363181
                                val collaborativeSetlistsEmailButton =
                                    ViewLookup.findChildViewById(2131363181, view) as SettingSwitchItemView?
                                if (collaborativeSetlistsEmailButton != null) {
                                    missingId = 2131363182
                                    val collaborativeSetlistsPushButton =
                                        ViewLookup.findChildViewById(2131363182, view) as SettingSwitchItemView?
                                    if (collaborativeSetlistsPushButton != null) {
                                        missingId = 2131363183
                                        if ((ViewLookup.findChildViewById(2131363183, view) as ScalaUITextView?) != null) {
                                            missingId = 2131363184
                                            val updatesEmailButton =
                                                ViewLookup.findChildViewById(2131363184, view) as SettingSwitchItemView?
                                            if (updatesEmailButton != null) {
                                                missingId = 2131363185
                                                val updatesPushButton =
                                                    ViewLookup.findChildViewById(2131363185, view) as SettingSwitchItemView?
                                                if (updatesPushButton != null) {
                                                    // The root must be a ConstraintLayout; any other
                                                    // root type throws a ClassCastException here.
                                                    val root = view as ConstraintLayout
                                                    val binding = UserNotificationsCenterFragmentBinding(
                                                        root,
                                                        collaborativeSetlistsContainer,
                                                        collaborativeSetlistsDivider,
                                                        activityEmailButton,
                                                        activityPushButton,
                                                        backButton,
                                                        collaborativeSetlistsEmailButton,
                                                        collaborativeSetlistsPushButton,
                                                        updatesEmailButton,
                                                        updatesPushButton
                                                    )
                                                    viewBinding = binding
                                                    return root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the resource name makes the message
        // readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStart() {
        // Runs on every start; the cast throws if the repository is any other implementation than
        // UserRepositoryImpl.
        super.onStart()
        (viewModel.userPreferencesManager.userRepository as UserRepositoryImpl).syncUserData()
    }

    override fun onResume() {
        super.onResume()
        // With no pending switch this does nothing; otherwise the switch shows whether the channel
        // is now enabled, for example after the user returns from the permission dialog.
        pendingSwitchButton?.setChecked(
            NotificationUtils.isChannelEnabled(
                viewModel.notificationUtils,
                R.string.push_notification_channels_communication
            )
        )
        pendingSwitchButton = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each key's listener is tied to this fragment's lifecycle.
        fragmentResultKeys.forEach { key ->
            childFragmentManager.setFragmentResultListener(key, this, FragmentResultAdapter(this, 20))
        }
        viewBinding.userNotificationsCenterBackButton.apply {
            // Shown only when the parent manager has back stack entries to pop.
            isVisible = parentFragmentManager.backStackEntryCount > 0
            setOnClickListener(ViewClickDispatcher(8, this, this@UserNotificationsCenterFragment))
        }

        // When preferences or their communication part are null nothing runs and the observer
        // stays registered, waiting for a later value.
        viewModel.preferences.observe(viewLifecycleOwner) { preferences ->
            preferences?.communication?.run {

                viewBinding.run {
                    // update preferences
                    userNotificationsCenterActivityEmailButton.setChecked(activity.email ?: false)
                    userNotificationsCenterActivityPushButton.setChecked(activity.push ?: false)
                    userNotificationsCenterUpdatesEmailButton.setChecked(updates.email ?: false)
                    userNotificationsCenterUpdatesPushButton.setChecked(updates.push ?: false)
                    userNotificationsCenterCollaborativeSetlistsEmailButton.setChecked(collaboration?.email ?: false)
                    userNotificationsCenterCollaborativeSetlistsPushButton.setChecked(collaboration?.push ?: false)

                    // setup listeners
                    val onCheckedChangedListenerForEmail =
                        { communicationPreferencesType: CommunicationPreferences.Type ->
                            { _: View, isChecked: Boolean ->
                                viewModel.userPreferencesManager.updateCommunicationPreferencesAsync(communicationPreferencesType, CommunicationPreferences.Mode.Email, isChecked)
                            }
                        }
                    // The push listener saves only when the permission helper returns false,
                    // meaning the switch is being turned off or the channel is already enabled;
                    // otherwise it records the switch and type for the permission flow and saves
                    // nothing yet.
                    val onCheckedChangedListenerForPush =
                        { settingsSwitchItemView: SettingSwitchItemView, communicationPreferencesType: CommunicationPreferences.Type ->
                            { _: View, isChecked: Boolean ->
                                if (!checkAndAskPostNotificationPermission(this@UserNotificationsCenterFragment, settingsSwitchItemView, isChecked)) {
                                    viewModel.userPreferencesManager.updateCommunicationPreferencesAsync(communicationPreferencesType, CommunicationPreferences.Mode.Push, isChecked)
                                } else {
                                    pendingCommunicationType = communicationPreferencesType
                                    pendingSwitchButton = settingsSwitchItemView
                                }
                            }
                        }
                    // Each switch is bound once to its own type and mode, so a change on it
                    // updates only that one preference.
                    userNotificationsCenterActivityEmailButton.setOnCheckedChangeListener { buttonView, isChecked ->
                        onCheckedChangedListenerForEmail(CommunicationPreferences.Type.Activity)(buttonView, isChecked)
                    }
                    userNotificationsCenterActivityPushButton.apply {
                        setOnCheckedChangeListener { buttonView, isChecked ->
                            onCheckedChangedListenerForPush(this, CommunicationPreferences.Type.Activity)(buttonView, isChecked)
                        }
                    }
                    userNotificationsCenterUpdatesEmailButton.setOnCheckedChangeListener { buttonView, isChecked ->
                        onCheckedChangedListenerForEmail(CommunicationPreferences.Type.Updates)(buttonView, isChecked)
                    }
                    userNotificationsCenterUpdatesPushButton.apply {
                        setOnCheckedChangeListener { buttonView, isChecked ->
                            onCheckedChangedListenerForPush(this, CommunicationPreferences.Type.Updates)(buttonView, isChecked)
                        }
                    }
                    userNotificationsCenterCollaborativeSetlistsEmailButton.setOnCheckedChangeListener { buttonView, isChecked ->
                        onCheckedChangedListenerForEmail(CommunicationPreferences.Type.Collaboration)(buttonView, isChecked)
                    }
                    userNotificationsCenterCollaborativeSetlistsPushButton.apply {
                        setOnCheckedChangeListener { buttonView, isChecked ->
                            onCheckedChangedListenerForPush(this, CommunicationPreferences.Type.Collaboration)(buttonView, isChecked)
                        }
                    }

                    // only observe on first preferences load
                    viewModel.preferences.removeObservers(viewLifecycleOwner)
                }
            }
        }
        // Makes a click anywhere on the row toggle the switch; the lambda returns the same view it
        // was given.
        val onClickListener: (SettingSwitchItemView) -> SettingSwitchItemView = {
            it.apply {
                setOnClickListener { view ->
                    val isPushButtonClicked =
                        when (view.id) {
                            // Only the three push switches can need the permission flow.
                            viewBinding.userNotificationsCenterActivityPushButton.id,
                            viewBinding.userNotificationsCenterUpdatesPushButton.id,
                            viewBinding.userNotificationsCenterCollaborativeSetlistsPushButton.id -> true

                            else -> false
                        }
                    // Push switches may first need the notification permission
                    if (if (isPushButtonClicked) !checkAndAskPostNotificationPermission(this@UserNotificationsCenterFragment, this, !switchView.isChecked) else true) {
                        // Email rows always toggle. A push row toggles only when the helper
                        // returns false; for example, tapping an off push switch while the channel
                        // is disabled passes true, the helper resets it to off and returns true,
                        // and the else branch records it as pending.
                        setChecked(!switchView.isChecked)
                    } else {
                        pendingSwitchButton = this
                        // Only push IDs reach this branch, so anything other than the first two is
                        // the collaboration push switch.
                        pendingCommunicationType = when (view.id) {
                            viewBinding.userNotificationsCenterActivityPushButton.id -> CommunicationPreferences.Type.Activity
                            viewBinding.userNotificationsCenterUpdatesPushButton.id -> CommunicationPreferences.Type.Updates
                            else -> CommunicationPreferences.Type.Collaboration
                        }
                    }
                }
            }
        }
        onClickListener(viewBinding.userNotificationsCenterActivityEmailButton)
        onClickListener(viewBinding.userNotificationsCenterActivityPushButton)
        onClickListener(viewBinding.userNotificationsCenterUpdatesEmailButton)
        onClickListener(viewBinding.userNotificationsCenterUpdatesPushButton)
        onClickListener(viewBinding.userNotificationsCenterCollaborativeSetlistsEmailButton)
        onClickListener(viewBinding.userNotificationsCenterCollaborativeSetlistsPushButton)
        // The collaboration section and its divider are shown only while the view model's flag is
        // true.
        viewModel.collaborationRequestEnabled.observe(viewLifecycleOwner) { isEnabled ->
            viewBinding.collaborativeSetlistsDivider.isVisible = isEnabled
            viewBinding.collaborativeSetlistsContainer.isVisible = isEnabled
        }

        // Uses the system arrow pointer when a mouse hovers over the screen.
        viewBinding.root.pointerIcon = PointerIcon.getSystemIcon(view.context, PointerIcon.TYPE_ARROW)
    }

    /** The answer to the notification permission request, handled once the screen is resumed. */
    fun onRequestOffloadPostNotificationPermission(isGranted: Boolean?) {
        // The answer is not handled at once but handed over to run once the fragment is resumed,
        // wrapped in the handler below.
        doWhenResumed(PostNotificationPermissionResultHandler(isGranted, this))
    }

    /**
     * On a grant, saves push as enabled for the pending type and clears it; otherwise shows the
     * allow-notification dialog and keeps the pending type.
     */
    private class PostNotificationPermissionResultHandler(
        private val isGranted: Boolean?,
        private val fragment : UserNotificationsCenterFragment
    ) : (Fragment) -> Unit {
        override fun invoke(target: Fragment) {
            // A null answer is treated the same as a denial.
            if (isGranted == true) {
                fragment.pendingCommunicationType?.let {
                    // isGranted is true here, so push is always saved as enabled.
                    fragment.viewModel.userPreferencesManager.updateCommunicationPreferencesAsync(it, CommunicationPreferences.Mode.Push, isGranted)
                }
                fragment.pendingCommunicationType = null
            } else {
                AllowNotificationDialogFragment().show(
                    fragment.childFragmentManager,
                    AllowNotificationDialogFragment::class.java.name
                )
            }

        }
    }

    private companion object {
        /**
         * Returns true when the push switch was turned back off because notifications
         * are not enabled yet and the permission flow was started instead.
         */
        fun checkAndAskPostNotificationPermission(fragment : UserNotificationsCenterFragment,switchButton: SettingSwitchItemView, isChecked: Boolean): Boolean {
            // Stays false when the switch is being turned off or the channel is already enabled,
            // in which case nothing is shown or requested.
            var isPermissionRequested = false
            if (isChecked &&
                !NotificationUtils.isChannelEnabled(
                    fragment.viewModel.notificationUtils,
                    R.string.push_notification_channels_communication
                )
            ) {
                // With no host activity nothing is shown, but the switch is still reset and true
                // is still returned.
                fragment.activity?.run {
                    val onBlocked = {
                        AllowNotificationDialogFragment().show(
                            fragment.childFragmentManager,
                            AllowNotificationDialogFragment::class.java.name
                        )
                    }
                    // Both outcomes show the same dialog.
                    val onGranted = onBlocked
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        // No runtime notification permission before API 33
                        val context = WeakReference<Context>(this).get()
                        // A null context is treated as notifications being disabled.
                        val areNotificationsEnabled = if (context != null) {
                            NotificationManagerCompat.from(
                                context
                            ).areNotificationsEnabled()
                        } else {
                            false
                        }
                        if (areNotificationsEnabled) {
                            onGranted()
                        } else {
                            onBlocked()
                        }
                    } else {
                        // The cast throws unless the host is an AppCompatActivity; any status
                        // other than granted or blocked starts the system permission request.
                        when (PermissionHelper.getPermissionStatus(this as AppCompatActivity, "android.permission.POST_NOTIFICATIONS")) {
                            PermissionHelper.Status.GRANTED -> onGranted()
                            PermissionHelper.Status.BLOCKED -> onBlocked()
                            else -> fragment.requestPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                        }
                    }
                }
                // The switch is reset to off in every case here; it is only turned on later by
                // onResume or by the grant handler saving the preference.
                switchButton.setChecked(false)
                // True is returned whenever this branch runs, even when the status is already
                // granted and only the dialog is shown.
                isPermissionRequested = true
            }
            return isPermissionRequested
        }
    }
}
