/*
 * Builds the profile screen and keeps it in step with ProfileViewModel. Views are bound once in
 * onCreateView, and observers on the user, skills, goals, network, connectivity, banner and
 * day-one streams then update them. A null value in a user, skills or goals stream means still
 * loading, which drives the skeletons and the loading state of the option buttons. Three
 * SharedPreferences flags, USER_OPENED_GOALS, USER_OPENED_SKILLS and user_opened_global_settings,
 * are set as the user reaches each area, and together they decide the option badges and the
 * profile tab badge. Navigation is wrapped in doWhenResumed and handed to MainActivity.
 */
package ai.moises.ui.profile

import ai.moises.R
import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.DataFailed
import ai.moises.data.model.User
import ai.moises.exception.SynchronizationException
import ai.moises.extension.announceFocused
import ai.moises.extension.applyPaddingAndMarginListener
import ai.moises.extension.applySpans
import ai.moises.extension.doWhenResumed
import ai.moises.extension.loadTypeface
import ai.moises.extension.resolveThemeAttr
import ai.moises.scalaui.component.button.ScalaUIButton
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.MainActivity
import ai.moises.ui.chordsgrid.HiltFragmentBase
import ai.moises.ui.common.AvatarView
import ai.moises.ui.common.CoordinatorAvoidWindowsInsetsLayout
import ai.moises.ui.common.FadeRecyclerView
import ai.moises.ui.common.banner.BannerBinding
import ai.moises.ui.common.banner.BannerFactory
import ai.moises.ui.common.banner.BannerNotification
import ai.moises.ui.common.banner.NotificationBannerUtil
import ai.moises.ui.common.header.HeaderToolbarLayout
import ai.moises.ui.common.profileoption.ProfileOptionView
import ai.moises.ui.importurl.ViewClickDispatcher
import ai.moises.ui.tabnavigation.TabNavigationFragment
import ai.moises.ui.userskills.UserSkillsOptionFragment
import ai.moises.utils.ConnectivityState
import ai.moises.utils.InjectableFragment
import ai.moises.utils.NavAnimation
import ai.moises.utils.PermissionHelper

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import ai.moises.databinding.FragmentProfileBinding

import com.faltenreich.skeletonlayout.SkeletonLayout

import ai.moises.ui.globalsettings.GlobalSettingsFragment

import java.lang.ref.WeakReference

import viewutil.ViewFinder

class ProfileFragment : HiltFragmentBase(15), InjectableFragment {

    val viewModel: ProfileViewModel by viewModels()

    /**
     * Evaluated once on first access and then cached, so if it is first read while no activity is
     * attached it stays null for this fragment instance.
     */
    val mainActivity by lazy {
        activity as? MainActivity
    }

    /**
     * Looks up each child in a fixed order and records the id being sought before each lookup. A
     * null result leaves only the run block, not the method, so control falls through to the throw
     * below. A full pass assigns viewBinding and returns the root from inside the block.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_profile, container, false)
        // Required children are looked up in turn; the id of the first missing one is reported
        var missingId = 2131361877
        run {
            val addGoalsButton = ViewFinder.findChild<ProfileOptionView>(2131361877, view) ?: return@run
            missingId = 2131361879
            val addSkillsButton = ViewFinder.findChild<ProfileOptionView>(2131361879, view) ?: return@run
            missingId = 2131361942
            val bannerContainer =
                ViewFinder.findChild<CoordinatorAvoidWindowsInsetsLayout>(2131361942, view) ?: return@run
            // A layout root that is not a CoordinatorLayout fails here with a ClassCastException
            // rather than the missing-view exception.
            val root = view as CoordinatorLayout
            missingId = 2131362378
            val goalsTitle = ViewFinder.findChild<ScalaUITextView>(2131362378, view) ?: return@run
            missingId = 2131362454
            val inviteFriendsProfileButton = ViewFinder.findChild<ScalaUIButton>(2131362454, view) ?: return@run
            missingId = 2131362796
            val profileHeaderToolbar = ViewFinder.findChild<HeaderToolbarLayout>(2131362796, view) ?: return@run
            missingId = 2131362797
            // Checked for presence only; this view is not passed to the binding.
            ViewFinder.findChild<LinearLayout>(2131362797, view) ?: return@run
            missingId = 2131362906
            val selectedInstrumentsSkillsContainer =
                ViewFinder.findChild<LinearLayoutCompat>(2131362906, view) ?: return@run
            missingId = 2131362907
            val skillsRecycler = ViewFinder.findChild<FadeRecyclerView>(2131362907, view) ?: return@run
            missingId = 2131363172
            val avatarView = ViewFinder.findChild<AvatarView>(2131363172, view) ?: return@run
            missingId = 2131363173
            val textEmail = ViewFinder.findChild<ScalaUITextView>(2131363173, view) ?: return@run
            missingId = 2131363174
            val textEmailSkeleton = ViewFinder.findChild<SkeletonLayout>(2131363174, view) ?: return@run
            missingId = 2131363175
            ViewFinder.findChild<LinearLayoutCompat>(2131363175, view) ?: return@run
            missingId = 2131363176
            val textName = ViewFinder.findChild<ScalaUITextView>(2131363176, view) ?: return@run
            missingId = 2131363177
            val textNameSkeleton = ViewFinder.findChild<SkeletonLayout>(2131363177, view) ?: return@run
            // Arguments are positional and must stay in the binding constructor's order.
            viewBinding = FragmentProfileBinding(
                root, addGoalsButton, addSkillsButton, bannerContainer, goalsTitle,
                inviteFriendsProfileButton, profileHeaderToolbar, selectedInstrumentsSkillsContainer,
                skillsRecycler, avatarView, textEmail, textEmailSkeleton, textName, textNameSkeleton
            )
            return root
        }
        // getResourceName throws Resources.NotFoundException if the id has no resource, which
        // would replace the message below.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.profileHeaderToolbar.setMenu(R.menu.profile_menu)
        // The badge shows unless the flag is stored as true; a missing user store or preferences
        // also gives null != true, so the badge shows.
        val showSettingsBadge = viewModel.userStore?.sharedPreferences?.getBoolean(
            "user_opened_global_settings",
            false
        ) != true
        viewBinding.profileHeaderToolbar.menuIconMap.get(R.id.menu_global_settings)?.setVisible(showSettingsBadge)

        // Returns true only for the settings item to mark the click consumed; every other item is
        // left unhandled.
        viewBinding.profileHeaderToolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.menu_global_settings) {
                // The badge is hidden at once, before the flag is saved, so the icon changes
                // without waiting on storage.
                viewBinding.profileHeaderToolbar.menuIconMap.get(it.itemId)?.setVisible(false)
                viewModel.userStore?.let { userStore ->
                    AnalyticsUtils.saveBooleanPreference(
                        userStore.sharedPreferences,
                        "sharedPreferences",
                        "user_opened_global_settings",
                        true
                    )
                }
                // The settings dialog is shown only while an activity is attached; the badge work
                // above still runs without one.
                activity?.supportFragmentManager?.let { fragmentManager ->
                    GlobalSettingsFragment().show(
                        fragmentManager,
                        "ai.moises.ui.globalsettings.GlobalSettingsFragment"
                    )
                }
                // Recomputed here because the settings flag just set may be the last of the three
                // that hides the tab badge.
                updateSettingsBadge()
                true
            } else {
                false
            }
        }

        viewModel.userState.observe(viewLifecycleOwner) { user: User? ->
            bindUser(user)
        }

        with(viewBinding) {
            // Tapping a skill item opens the same picker as the add-skills button.
            skillsRecycler.adapter = SkillsAdapter { navigateToAddSkills() }
            // With no item animator, lists given to submitList appear without add, remove or
            // change animations.
            skillsRecycler.itemAnimator = null

            addSkillsButton.setOnClickListener(
                ProfileOptionClickListener(addSkillsButton, this@ProfileFragment, 1)
            )

            addGoalsButton.setOnClickListener(
                ProfileOptionClickListener(addGoalsButton, this@ProfileFragment, ProfileOptionClickListener.OPTION_ADD_GOALS)
            )

            inviteFriendsProfileButton.setOnClickListener(
                ViewClickDispatcher(14, inviteFriendsProfileButton, this@ProfileFragment)
            )

            // A non-empty list marks skills as opened before the badge is read below, so having
            // skills hides the badge. A null list counts as empty for the adapter, and the badge
            // stays hidden while the button is loading.
            viewModel.skillsState.observe(viewLifecycleOwner) {
                if (!it.isNullOrEmpty()) {
                    viewModel.userStore?.let { userStore ->
                        AnalyticsUtils.saveBooleanPreference(
                            userStore.sharedPreferences,
                            "sharedPreferences",
                            "USER_OPENED_SKILLS",
                            true
                        )
                    }
                }
                updateSkillsUi()
                (skillsRecycler.adapter as? SkillsAdapter)?.differ?.submitList(it.orEmpty())
                addSkillsButton.setNotificationBadgeVisibility(
                    !addSkillsButton.isLoading &&
                    viewModel.userStore?.sharedPreferences?.getBoolean("USER_OPENED_SKILLS", false) != true
                )
                updateSettingsBadge()
            }
            viewModel.goalsState.observe(viewLifecycleOwner) {
                if (!it.isNullOrEmpty()) {
                    viewModel.userStore?.let { userStore ->
                        AnalyticsUtils.saveBooleanPreference(
                            userStore.sharedPreferences,
                            "sharedPreferences",
                            "USER_OPENED_GOALS",
                            true
                        )
                    }
                }
                updateGoalsUi()
                val goals = it.orEmpty()
                val titleEmpty = goals.isEmpty()
                // An empty list shows the placeholder title with auto-size on. For example, two
                // goals show their two titles joined by ", " with auto-size off.
                addGoalsButton.setTitle(
                    if (titleEmpty) getString(R.string.add_your_goals_title)
                    else goals.joinToString(", ") { goal -> getString(goal.titleRes) }
                )
                addGoalsButton.setIsTitleAutoSizeEnabled(titleEmpty)
                addGoalsButton.setNotificationBadgeVisibility(
                    !addGoalsButton.isLoading &&
                    viewModel.userStore?.sharedPreferences?.getBoolean("USER_OPENED_GOALS", false) != true
                )
                updateSettingsBadge()
            }
        }

        // When the network comes back after a failed load, the data is fetched again. When the
        // network drops while the user, skills or goals are still null, the offline banner is
        // shown. Any other change does nothing.
        viewModel.networkState.observe(viewLifecycleOwner) {
            if (it == ConnectivityState.AVAILABLE &&
                viewModel.connectivityState.value is DataFailed
            ) {
                viewModel.refreshData()
            } else if (it == ConnectivityState.UNAVAILABLE &&
                (viewModel.userState.value == null || viewModel.skillsState.value == null || viewModel.goalsState.value == null)
            ) {
                showBottomNotification()
            }
        }

        // The banner container is not an accessibility heading.
        ViewCompat.setAccessibilityHeading(viewBinding.bannerContainer, false)
        // Read once when the view is created; later inset passes reuse this value. toInt drops any
        // fraction.
        val bottomNavHeight = viewModel.uiUtils.currentDimension
        // Only the bottom padding is replaced; the left, top and right padding are kept as they
        // are.
        viewBinding.bannerContainer.applyPaddingAndMarginListener { v: View, _: WindowInsetsCompat, _: Rect, _: Rect ->
            v.setPadding(
                v.paddingLeft, v.paddingTop, v.paddingRight,
                bottomNavHeight.toInt()
            )
        }

        // A non-null state shows one banner once the fragment is resumed. A null state dismisses
        // the current banner and clears the reference.
        viewModel.bannerState.observe(viewLifecycleOwner) {
            if (it != null) {
                doWhenResumed {
                    // Skips creating a banner while the last one is still referenced; once the
                    // weak reference is cleared or collected, a new one can be shown.
                    if (bottomNotificationRef?.get() != null) return@doWhenResumed
                    val (controller, notification) = BannerFactory.createAndShow(
                        viewBinding.bannerContainer,
                        it.title,
                        it.description,
                        bottomNotificationListener,
                        it.bannerStyle,
                        it.actionButtonTitle,
                    )
                    // Kept so that day1State can later change the description of the banner
                    // already on screen.
                    bannerController = controller
                    bottomNotificationRef = WeakReference(notification)
                    notification.timeoutListener = ProfileNotificationCallback(this@ProfileFragment)
                }
            } else {
                bottomNotificationRef?.get()?.dismiss()
                bottomNotificationRef?.clear()
            }
        }

        // Does nothing until a banner has been created, because bannerController is still null
        // then.
        viewModel.day1State.observe(viewLifecycleOwner) { description ->
            description?.let {
                bannerController?.setDescription(it.description)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        updateSettingsBadge()
        // Registered on every start and removed in onStop, so only one observer is active at a
        // time. A failure shows the offline banner only when the network is down or the failure is
        // a SynchronizationException; other failures show nothing. Any non-failure state refreshes
        // the skeletons, skills and goals.
        viewModel.connectivityState.observe(viewLifecycleOwner) { state ->
            when {
                state is DataFailed -> {
                    val context = state.exception
                    if (!PermissionHelper.isNetworkAvailable() || context is SynchronizationException) {
                        showBottomNotification()
                    }
                }

                else -> {
                    updateSkeletonLoading()
                    updateSkillsUi()
                    updateGoalsUi()
                }
            }
        }
        announceFocused(viewBinding.profileHeaderToolbar)
    }

    override fun onStop() {
        super.onStop()
        // Removes every observer this owner has on connectivityState, which pairs with the
        // registration in onStart.
        viewModel.connectivityState.removeObservers(viewLifecycleOwner)
    }

    /**
     * Asks for fresh data, then rebinds at once from the values already held, so the views show
     * cached state until the observers deliver new values.
     */
    override fun refreshChildren() {
        viewModel.refreshData()
        bindUser(viewModel.userState.value)
        updateSkillsUi()
        updateGoalsUi()
        updateSettingsBadge()
        announceFocused(viewBinding.profileHeaderToolbar)
    }

    fun navigateToAddGoals() {
        doWhenResumed(NavigateToAddGoals(this))
    }

    /**
     * Marks skills as opened only when the deferred block runs, at the same time the picker is
     * opened.
     */
    fun navigateToAddSkills() {
        doWhenResumed {
            val skillsFragment = UserSkillsOptionFragment()
            navigateToFragment(skillsFragment, "ai.moises.ui.userskills.UserAddSkillsProfileOptionFragment")

            viewModel.userStore?.let { userStore ->
                AnalyticsUtils.saveBooleanPreference(
                    userStore.sharedPreferences,
                    "sharedPreferences",
                    "USER_OPENED_SKILLS",
                    true
                )
            }
        }
    }

    /**
     * Does nothing if the host is not a MainActivity.
     */
    fun navigateToFragment(fragment: Fragment, tag: String) {
        doWhenResumed {
            mainActivity?.navigateToFragment(fragment, tag, NavAnimation.DEFAULT_NAV_ANIMATION)
        }
    }

    /**
     * A null user is treated as loading: the avatar loads and the name and email views stay
     * visible for their skeletons. For a loaded user, a missing name hides the name view, and a
     * blank email such as "  " becomes null through takeUnless, so the email view is hidden.
     */
    private fun bindUser(user: User?) {
        val name = user?.capitalizedName
        val email = user?.email?.takeUnless { it.isBlank() }

        viewBinding.avatarView.setupWithUser(user)
        viewBinding.avatarView.setLoading(user == null)

        with(viewBinding.textName) {
            isVisible = user == null || name != null
            text = name
        }
        with(viewBinding.textEmail) {
            isVisible = user == null || email != null
            text = email
        }
        updateSkeletonLoading()
    }

    /**
     * A null list maps to -1, so both loading and empty give a count of 0 or less. For example, an
     * empty list gives count 0 and not loading, which resets the placeholder title and hides the
     * goals header.
     */
    private fun updateGoalsUi() {
        val isLoading = viewModel.goalsState.value == null
        val goalsCount = viewModel.goalsState.value?.size ?: -1

        viewBinding.addGoalsButton.setLoading(isLoading)
        if (goalsCount <= 0) {
            viewBinding.addGoalsButton.setTitle(getString(R.string.add_your_goals_title))
        }
        viewBinding.goalsTitle.isVisible = goalsCount > 0
    }

    /**
     * The add button shows while loading or when there are no skills, and the skills container is
     * hidden in both cases. With one or more skills, the button is hidden and the container is
     * shown.
     */
    private fun updateSkillsUi() {
        val isLoading = viewModel.skillsState.value == null
        val skillsCount = viewModel.skillsState.value?.size ?: -1

        viewBinding.addSkillsButton.isVisible = skillsCount <= 0
        viewBinding.addSkillsButton.setLoading(isLoading)
        viewBinding.selectedInstrumentsSkillsContainer.isGone = skillsCount <= 0
    }

    /**
     * The profile tab badge shows unless all three flags are true, and it is hidden when no
     * preferences are available. For example, with goals and skills opened but settings not yet
     * opened, the badge shows.
     */
    private fun updateSettingsBadge() {
        val mainActivity = activity as? MainActivity
        mainActivity?.findTabNavigationFragment()?.updateTabBadge(
            tabItem = TabNavigationFragment.TabItem.PROFILE,
            visible = viewModel.userStore?.sharedPreferences?.let {
                if (it.getBoolean("USER_OPENED_GOALS", false) &&
                    it.getBoolean("USER_OPENED_SKILLS", false) &&
                    it.getBoolean("user_opened_global_settings", false)
                ) false
                else true
            } ?: false
        )
    }

    /**
     * A weak reference to the banner currently on screen, read to avoid stacking duplicates and to
     * dismiss it.
     */
    var bottomNotificationRef: WeakReference<BannerNotification>? = null

    private var bannerController: BannerBinding? = null

    /**
     * Created on first use, and the same listener is shared by every banner this fragment creates.
     */
    private val bottomNotificationListener by lazy { ProfileBannerListener(this) }

    private fun updateSkeletonLoading() {
        // The avatar, name and email skeletons follow userState: they are shown while it is
        // null and replaced by the real views once a value arrives.
        val isLoading = viewModel.userState.value == null

        viewBinding.avatarView.setLoading(isLoading)

        with(viewBinding) {
            if (isLoading) {
                textEmailSkeleton.showSkeleton()
                textNameSkeleton.showSkeleton()
            } else {
                textEmailSkeleton.showOriginal()
                textNameSkeleton.showOriginal()
            }
        }
    }

    /**
     * Builds the connection message with its link text passed to applySpans and dismisses any
     * banner still referenced. It then shows the connection banner for 15000 ms at the highest
     * priority, with RefreshDataListener as its listener.
     */
    private fun showBottomNotification() {
        val typeface = context?.loadTypeface(2132083327)
        // Shows nothing once the fragment is detached from a context.
        val context = context ?: return
        val contentText = getString(R.string.internet_connection_banner_message)
        val textSpannable = applySpans(
            contentText,
            mapOf(getString(R.string.internet_connection_banner_message_link) to null),
            typeface,
            context.resolveThemeAttr(2130969045),
            false
        )
        val currentNotification = bottomNotificationRef?.get()
        currentNotification?.dismiss()
        NotificationBannerUtil.show(
            title = getString(R.string.internet_connection_banner_title),
            spannableDescription = textSpannable,
            bottomNotificationListener = RefreshDataListener(this),
            duration = 15000L,
            bannerStyle = 2132083053,
            priority = Int.MAX_VALUE
        )
    }

    /**
     * Set only by a successful onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: FragmentProfileBinding
}
