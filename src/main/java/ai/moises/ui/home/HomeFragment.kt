/*
 * Builds the home screen by turning the inflated layout into a FragmentHomeBinding, adding the
 * songs list as a child fragment and wiring observers on HomeViewModel and the activity-scoped
 * MainActivityViewModel. Those observers open dialogs, banners, the upload screen and the premium
 * screen. Resuming, reconnecting and any result posted under resultKeys all go through
 * refreshChildren, which fetches the user token, checks the subscription and marketing status, and
 * forwards the refresh to a visible child. onPause clears the view model's short-lived UI state,
 * and onDestroy clears the authentication results. Home banners are tracked through bannerBinding
 * and a weak notificationReference, so a new campaign or jam-session banner is created only when
 * no earlier one is still alive.
 */
package ai.moises.ui.home

import androidx.activity.result.contract.ActivityResultContracts
import ai.moises.data.model.PurchaseSource
import ai.moises.extension.doWhenResumed
import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.extension.setFragmentResultListeners
import ai.moises.extension.visibleRectOnScreen
import ai.moises.scalaui.component.button.ScalaUIButton
import ai.moises.analytics.TaskEvent
import ai.moises.ui.MainActivity
import ai.moises.ui.MainActivityViewModel
import ai.moises.ui.chordsgrid.HiltFragmentBase
import ai.moises.ui.common.CoordinatorAvoidWindowsInsetsLayout
import ai.moises.ui.common.SearchBarView
import ai.moises.ui.common.banner.BannerBinding
import ai.moises.ui.restorepurchase.RestorePurchaseFragment
import ai.moises.ui.searchtask.SearchFragment
import ai.moises.ui.songslist.SongsListFragment
import ai.moises.ui.tabnavigation.TabNavigationFragment
import ai.moises.utils.DialogEvent
import ai.moises.utils.InjectableFragment
import ai.moises.utils.PermissionHelper
import ai.moises.utils.slowerprocessingdispatcher.PremiumGateDispatcher
import android.graphics.RectF
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import authstate.AuthenticatedState
import ai.moises.ui.BaseActivity
import ai.moises.ui.campaign.dialog.CampaignDialog
import ai.moises.ui.common.bottomnotification.BottomNotificationDismissListener
import ai.moises.ui.featureannouncement.FeatureAnnouncementFragment
import ai.moises.databinding.FragmentHomeBinding
import app.ui.fragments.BackPressedCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import viewutil.ViewFinder
import java.lang.ref.WeakReference

/**
 * HomeFragment is the main screen of the app. It hosts the songs list and the search entry point.
 *
 * It also contains the banner logic.
 */
class HomeFragment : HiltFragmentBase(8), InjectableFragment {

    /**
     * Set in onCreateView and set to null in onDestroyView, so every later use goes through a safe
     * call and does nothing once the view is gone.
     */
    var binding: FragmentHomeBinding? = null

    /**
     * Assigned in showHomeBanner to the controller of the last banner shown; while it is null, the
     * banner observers in onViewCreated drop their updates.
     */
    var bannerBinding: BannerBinding? = null

    // The banner shown on home, which HomeBannerClickAction dismisses after its tap.
    @JvmField var notificationReference: WeakReference<ai.moises.ui.common.banner.BannerNotification>? = null

    val homeViewModel: HomeViewModel by viewModels()

    val mainActivityViewModel: MainActivityViewModel by activityViewModels()

    /**
     * These keys are listened to on the activity's supportFragmentManager, not on
     * childFragmentManager, so results set by fragments hosted directly on the activity reach this
     * screen.
     */
    private val resultKeys = arrayOf(
        "ON_SEARCH_CLOSE_FINISHED",
        "ON_SEARCH_OPEN_STARTED",
        "ON_MIXER_CLOSED",
        "ON_SEARCH_ADD_TRACK_CLICKED"
    )

    /**
     * The launcher is registered while the fragment is constructed, because the Activity Result
     * API needs registration before the fragment is started; it is launched only from
     * onViewCreated, and PermissionResultCallback receives the result.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        PermissionResultCallback(this)
    )

    // set the back pressed callback
    private val backPressedCallback = BackPressedCallback(this, 8)

    /**
     * Created lazily on first use; when the notification shown by showNewGroupsMessage is
     * dismissed, it clears _groupInvite on the view model.
     */
    val bottomNotificationListener by lazy {
        BottomNotificationDismissListener { homeViewModel._groupInvite.value = null }
    }

    @JvmField val handler = Handler(Looper.getMainLooper())

    var previousActivity: WeakReference<MainActivity>? = null

    var previousFragment: WeakReference<Fragment?>? = null

    private val homeRetryRunnable = HomeRetryRunnable(this, 0)

    private val homeRetryRunnable2 = HomeRetryRunnable(this, 1)

    /**
     * Resets the view model's short-lived state before pausing, so a banner, dialog, open search
     * or restore action is not delivered again to observers on resume. searchOpenEvent is posted
     * rather than set, so its observers see false on a later main-thread message.
     */
    override fun onPause() {
        homeViewModel.run {
            _banner.value = null
            _dialog.value = null
            searchOpen.value = false
            finalSearch.value = false
            searchOpenEvent.postValue(false)
            restoreAction.value = null
        }
        super.onPause()
    }

    override fun onDestroy() {
        mainActivityViewModel.run {
            // The received file, if any, is deleted together with the fragment, unless the
            // fragment is only being recreated for a configuration change.
            if (activity?.isChangingConfigurations != true) sharedFile.value?.delete()
            // The view model is activity-scoped, so clearing authTask and loginResult keeps an old
            // auth outcome from reaching the next home instance that observes them.
            authTask.value = null
            loginResult.value = null
        }
        super.onDestroy()
    }

    /**
     * The back callback was added to the activity's dispatcher without a lifecycle owner, so it
     * must be removed here; otherwise the next view's addCallback would leave two callbacks
     * registered.
     */
    override fun onDestroyView() {
        binding = null
        backPressedCallback.remove()
        super.onDestroyView()
    }

    /**
     * Called on every resume, on reconnection and on any result under resultKeys. The token fetch
     * waits through doWhenResumed, and the two checks run in lifecycleScope, so the fragment's
     * destruction cancels them. The search bar is made fully opaque again at the end.
     */
    override fun refreshChildren() {
        doWhenResumed {
            fetchUserToken()
        }
        lifecycleScope.launch { homeViewModel.run {
            // When coming back to the app, we make sure to refresh the user subscription status
            checkUserSubscription()
            // On main screen we want to check if user is subscribed to the newsletter
            checkUserEmailMarketingPermission()
        } }
        refreshTabState()
        binding?.searchBar?.alpha = 1f
    }

    fun refreshTabState() {
        // This forwards only to the first visible child that implements InjectableFragment. If
        // there is none, nothing is refreshed.
        getChildFragmentManagerOrNull()?.let { fragmentManager ->
            fragmentManager.fragments.filter { fragment ->
                fragment.isVisible
            }.filterIsInstance<InjectableFragment>()
                .firstOrNull()
                ?.refreshChildren()
        }

        // onStorageFulfilledCallback stays active only while the last fragment on the activity's
        // manager is a TabNavigationFragment. For example, with a SearchFragment added last it
        // becomes false, and with no fragments at all lastOrNull gives null, which also gives
        // false.
        getMainActivity()?.let {
            it.onStorageFulfilledCallback.isActive =
                getMainActivity()?.supportFragmentManager?.fragments?.lastOrNull() is TabNavigationFragment
        }
    }

    override fun onResume() {
        super.onResume()
        refreshChildren()
    }

    /**
     * Builds the binding by hand. missingId is moved forward before each required lookup, so the
     * first lookup that returns null ends up at the throw below, which names that view's resource.
     * contentContainer is the one view that may be null, and it is passed on as found.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The token is fetched here while the view is being created, and again on every resume
        // through refreshChildren.
        fetchUserToken()

        // Looks up the home layout views by id; the last id looked up is reported when one is missing
        val view = inflater.inflate(2131558513, container, false)
        var missingId = 2131361942
        val insetsLayout = ViewFinder.findChildViewById(2131361942, view) as CoordinatorAvoidWindowsInsetsLayout?
        if (insetsLayout != null) {
            missingId = 2131362415
            val fragmentContainer = ViewFinder.findChildViewById(2131362415, view) as FrameLayout?
            if (fragmentContainer != null) {
                // The root must be a CoordinatorLayout; otherwise this cast throws
                // ClassCastException before the binding is built.
                val root = view as CoordinatorLayout
                missingId = 2131362870
                val searchBar = ViewFinder.findChildViewById(2131362870, view) as SearchBarView?
                if (searchBar != null) {
                    val contentContainer = ViewFinder.findChildViewById(2131362872, view) as ConstraintLayout?
                    missingId = 2131362978
                    val primaryButton = ViewFinder.findChildViewById(2131362978, view) as ScalaUIButton?
                    if (primaryButton != null) {
                        missingId = 2131362980
                        val secondaryButton = ViewFinder.findChildViewById(2131362980, view) as ScalaUIButton?
                        if (secondaryButton != null) {
                            binding = FragmentHomeBinding(
                                root,
                                insetsLayout,
                                fragmentContainer,
                                searchBar,
                                contentContainer,
                                primaryButton,
                                secondaryButton,
                                8
                            )
                            return root
                        }
                    }
                }
            }
        }
        // Reached only when a required lookup returned null; getResourceName turns missingId into
        // a readable name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.onBackPressedDispatcher?.addCallback(backPressedCallback)

        // Keeps layout-change animations inside contentContainer from also animating its parent
        // views.
        binding?.contentContainer?.layoutTransition?.setAnimateParentHierarchy(false)

        // First check if the fragment's already been created for this activity; if not, create it.
        getChildFragmentManagerOrNull()?.run {
            // If binding is null when the commit block runs, no add is queued and the transaction
            // commits with nothing in it.
            if (findFragmentByTag("ai.moises.ui.songslist.SongsListFragment") == null) {
                commit {
                    binding?.let {
                        add(
                            (it.fragmentContainer as FrameLayout).id,
                            SongsListFragment(),
                            "ai.moises.ui.songslist.SongsListFragment"
                        )
                    }
                }
            }
        }

        // Only true triggers a refresh; false and null are ignored, so losing the connection
        // changes nothing here.
        homeViewModel.isConnected.observe(viewLifecycleOwner) { isConnected ->
            if (isConnected == true) {
                refreshChildren()
            }
        }

        // A non-null shared file opens the upload screen tagged as an external source; the
        // sharedUrl observer below does the same for a URL.
        mainActivityViewModel.sharedFile.observe(viewLifecycleOwner) { file ->
            if (file != null) {
                getMainActivity()?.openUploadScreen(file, TaskEvent.UploadSource.External)
            }
        }

        mainActivityViewModel.sharedUrl.observe(viewLifecycleOwner) { url ->
            if (url != null) {
                getMainActivity()?.openUploadScreen(url, TaskEvent.UploadSource.External)
            }
        }

        getMainActivity()?.let { mainActivity ->
            val supportFragmentManager = mainActivity.supportFragmentManager
            // A result posted under any of the four keys in resultKeys triggers a full
            // refreshChildren.
            setFragmentResultListeners(supportFragmentManager, resultKeys.toList()) { _, _ ->
                refreshChildren()
            }
        }

        // Every event other than RestorePurchase returns early, including Idle, so the reset to
        // Idle in the finally block does not trigger another show when this observer receives it.
        homeViewModel.dialogEvents.observe(viewLifecycleOwner) { event ->
            if (event != DialogEvent.RestorePurchase) return@observe
            doWhenResumed {
                try {
                    activity?.supportFragmentManager?.let {
                        // The tag check keeps a second restore-purchase dialog from opening while
                        // one is already shown: each is added at once, from the main thread's next
                        // message (not within the fragment manager's running transactions).
                        Handler(Looper.getMainLooper()).post {
                            try {
                                if (it.findFragmentByTag("ai.moises.ui.restorepurchase") == null) {
                                    // showNow adds the dialog at once, so a second posted message
                                    // that runs later already finds the tag and skips.
                                    RestorePurchaseFragment().showNow(it, "ai.moises.ui.restorepurchase")
                                }
                            } catch (e: Exception) {
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        }
                    }
                } catch (exceptionRecordException: Exception) {
                    FirebaseCrashlytics.getInstance()
                        .recordException(exceptionRecordException)
                } finally {
                    // This runs whether showing succeeded or threw, so dialogEvents is set
                    // back to Idle after every attempt.
                    homeViewModel.dialogEvents.value = DialogEvent.Idle
                }
            }
        }

        // The bar's visible on-screen rectangle is copied into a RectF and passed to
        // SearchFragment under ARG_START_POSITION before navigating.
        binding?.let {
            val searchBar = it.searchBar as SearchBarView
            searchBar.setOnClickListener {
                doWhenResumed {
                    getMainActivity()?.let { mainActivity ->
                        val startPosition = RectF(searchBar.visibleRectOnScreen(false))
                        val searchFragment: Fragment = SearchFragment()
                        searchFragment.arguments = bundleOf("ARG_START_POSITION" to startPosition)
                        mainActivity.navigateToFragment(searchFragment, "ai.moises.ui.searchtask.SearchFragment", null)
                    }
                }
            }
        }

        // Null values are skipped. This announcement goes on childFragmentManager under a fixed
        // tag, while the tagged variant below goes on parentFragmentManager, tagged by the simple
        // class name of the value it receives.
        homeViewModel.featureAnnouncement.observe(viewLifecycleOwner) { featureName ->
            featureName ?: return@observe
            FeatureAnnouncementFragment().apply { arguments = bundleOf("ARG_FEATURE_ANNOUNCEMENT" to featureName) }.show(childFragmentManager, "ai.moises.ui.featureannouncement.FeatureAnnouncementFragment")
        }

        homeViewModel.tagFeatureAnnouncement.observe(viewLifecycleOwner) {
            it ?: return@observe
            FeatureAnnouncementFragment().apply { arguments = bundleOf("ARG_FEATURE_ANNOUNCEMENT" to it) }.show(parentFragmentManager, it::class.java.simpleName)
        }

        // A non-null value is passed to LegalDocumentAnnouncementDialog and shown on the parent
        // manager, tagged with the dialog's class name.
        homeViewModel.termsAndConditions.observe(viewLifecycleOwner) {
            it ?: return@observe
            val legalDocumentAnnouncementDialog = LegalDocumentAnnouncementDialog(it)
            legalDocumentAnnouncementDialog.show(parentFragmentManager, legalDocumentAnnouncementDialog::class.java.simpleName)
        }

        // The unread invites are shown once the fragment is resumed; bottomNotificationListener
        // clears the invite state when that message is dismissed.
        homeViewModel.unreadGroupInvites.observe(viewLifecycleOwner) {
            it ?: return@observe
            doWhenResumed {
                getMainActivity()?.showNewGroupsMessage(it, bottomNotificationListener)
            }
        }

        // A new banner is created only when notificationReference holds no live banner.
        // showCampaign then runs on whichever controller bannerBinding currently holds, whether it
        // was just created or left from an earlier banner.
        homeViewModel.campaignBanner.observe(viewLifecycleOwner) { campaignBanner ->
            if (campaignBanner != null) {
                doWhenResumed {
                    if (notificationReference?.get() == null) showHomeBanner(campaignBanner.title, campaignBanner.description, campaignBanner.buttonText, 0)
                    bannerBinding?.showCampaign(campaignBanner)
                }
            }
        }

        // Only true shows the jam-session banner, in mode 1 with an empty description; false and
        // null do nothing.
        homeViewModel.collaboration.observe(viewLifecycleOwner) { hasJamSession ->
            if (hasJamSession == true) doWhenResumed {
                if (notificationReference?.get() == null) showHomeBanner(getString(ai.moises.R.string.jam_session_banner_title), "", getString(ai.moises.R.string.jam_session_banner_action), 1)
            }
        }

        // Null values are skipped, and so is any value that arrives while the activity is
        // finishing. The dialog's action opens the premium screen with CampaignMainBanner as its
        // source.
        homeViewModel.campaignDialog.observe(viewLifecycleOwner) {
            it ?: return@observe
            if (activity?.isFinishing == true) return@observe

            doWhenResumed {
                CampaignDialog.showOnce(requireContext(), viewLifecycleOwner, childFragmentManager, it) {
                    PremiumGateDispatcher.showPremiumScreen(PurchaseSource.CampaignMainBanner)
                }
            }
        }

        // Only true opens the premium screen; the source is CampaignMainBanner here as well.
        homeViewModel.showPremiumDialog.observe(viewLifecycleOwner) { shouldShow ->
            if (shouldShow == true) {
                getMainActivity()?.showPremiumScreen(PurchaseSource.CampaignMainBanner)
            }
        }
        // This observer and the banner observers below pass their values on unchecked, including
        // null, and do nothing while bannerBinding is null.
        homeViewModel.premiumFreeTrialBanner.observe(viewLifecycleOwner) { banner ->
            bannerBinding?.showPlanBanner(banner)
        }
        homeViewModel.updateAppBanner.observe(viewLifecycleOwner) { banner ->
            bannerBinding?.showUpdateBanner(banner)
        }

        // A tap opens the import options anchored to the button, but only once the fragment is
        // resumed.
        binding?.let {
            val primaryButton = it.primaryButton as ScalaUIButton
            primaryButton.setOnClickListener {
                doWhenResumed {
                    getMainActivity()?.openImportOptions(primaryButton)
                }
            }
        }

        homeViewModel.currentBanner.observe(viewLifecycleOwner) { banner ->
            bannerBinding?.showBanner(banner)
        }

        binding?.let {
            (it.secondaryButton as ScalaUIButton).setOnClickListener(HomeRecordClickListener())
        }

        homeViewModel.dayOneBannerDescription.observe(viewLifecycleOwner) { description ->
            bannerBinding?.showDescription(description)
        }

        // POST_NOTIFICATIONS is requested only on API 33 and above, where it is a runtime
        // permission, and only for an authenticated user whose status is NEVER_ASKED, so a user
        // who has already answered is not asked again here. The activity must be a BaseActivity,
        // or the cast throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && homeViewModel.authManager.authState.value is AuthenticatedState) {
            activity?.let {
                val baseActivity = it as BaseActivity
                if (PermissionHelper.getPermissionStatus(baseActivity, "android.permission.POST_NOTIFICATIONS") == PermissionHelper.Status.NEVER_ASKED) {
                    requestPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                }
            }
        }
    }

    /**
     * Returns null when the fragment is detached or hosted by another activity type, which turns
     * every getMainActivity()?.… call in this class into a no-op.
     */
    fun getMainActivity(): MainActivity? = activity as? MainActivity

    /**
     * Shows a home banner in the activity's banner container; its action runs HomeBannerClickAction's [mode] (0 campaign,
     * 1 jam session), and its dismissal (action or close button) HomeDismissAction's, which lets the next banner show.
     */
    private fun showHomeBanner(title: String, description: String, actionText: String, mode: Int) {
        // With no MainActivity or no view binding the method returns at once, leaving
        // bannerBinding and notificationReference unchanged.
        val container = getMainActivity()?.viewBinding?.bannerContainer ?: return
        val (controller, notification) = ai.moises.ui.common.banner.BannerFactory.createAndShow(container, title, description, HomeBannerClickAction(this, mode), null, actionText)
        // The dismissal action gets the same mode as the click action, so both handle the same
        // kind of banner.
        notification.timeoutListener = HomeDismissAction(this, mode)
        bannerBinding = controller
        // The banner is held weakly, so once it has been released, get() returns null and the
        // observers above may create a new one.
        notificationReference = WeakReference(notification)
    }

    private fun fetchUserToken() {
        homeViewModel.fetchUserToken()
    }
}
