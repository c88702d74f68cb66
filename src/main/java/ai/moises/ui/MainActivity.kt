/*
 * MainActivity is the app's host screen. onCreate inflates the layout, registers this activity's
 * callbacks with the app-wide dispatchers and observes the view model, and onDestroy releases
 * those callbacks and clears the activity references it handed out. Navigation goes through
 * supportFragmentManager: fragments are added to the binding's container, and their tag doubles as
 * the back-stack name, so later pops find them by that string. Incoming share and deep-link
 * intents run through checkShareIntent on both create and new intent. The loadingDeferred flag
 * carries a skipped loading-screen removal from hideLoadingScreen to onResume, and
 * onStorageFulfilledCallback.isActive is switched by onPause and checkBackStackActiveTab.
 */
package ai.moises.ui

import ai.moises.analytics.AnalyticsEvent
import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.ClickedUnlockPaywallEvent
import ai.moises.analytics.ExceptionEvent
import ai.moises.analytics.MixerEvent
import ai.moises.analytics.NamedEvent
import ai.moises.analytics.PaywallHitEvent
import ai.moises.analytics.PlaylistEvent
import ai.moises.analytics.TaskEvent
import ai.moises.data.model.OnboardingPageViewTime
import ai.moises.data.model.PurchaseSource
import ai.moises.data.model.featureconfig.AppFeatureConfig
import ai.moises.databinding.ActivityMainBinding
import ai.moises.domain.model.PlayableTask
import ai.moises.domain.model.Playlist
import ai.moises.engine.exportengine.onexportstarteddispatcher.OnExportStartedDispatcher
import ai.moises.exception.LostConnectionException
import ai.moises.extension.clearBackStackExcept
import ai.moises.extension.containsFragment
import ai.moises.extension.dpToPx
import ai.moises.extension.extractUrl
import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.extension.isPhone
import ai.moises.extension.observeOnce
import ai.moises.extension.runWhenResumed
import ai.moises.extension.topInset
import ai.moises.notification.FullStorageNotificationHelper as NotificationHelper
import ai.moises.notification.StorageFulfilledNotifier
import ai.moises.review.PremiumUserReviewManagerClient as InAppReview
import ai.moises.review.FreeUserReviewManagerClient as ReviewDialog
import ai.moises.service.PlayerService
import ai.moises.ui.common.ScreenBlocker
import ai.moises.ui.common.banner.BannerNotification
import ai.moises.ui.common.banner.NotificationBannerCancellable
import ai.moises.ui.common.bottomnotification.BottomNotificationDismissListener
import ai.moises.ui.groupplaninvite.GroupPlanInviteMetadata
import android.text.Spannable
import ai.moises.ui.common.banner.NotificationBannerDispatcher
import ai.moises.ui.common.banner.NotificationBannerUtil
import ai.moises.ui.home.HomeFragment
import ai.moises.ui.loading.LoadingFragment
import ai.moises.ui.mainnavigationhost.MainNavigationHostFragment
import ai.moises.ui.mainnavigationhost.MainNavigationHostPage
import ai.moises.ui.mixer.loading.MixerLoadingFragment
import ai.moises.ui.mixerhost.MixerHostFragment
import ai.moises.ui.mixerhost.MixerHostOpeningSource
import ai.moises.ui.playlist.playlist.PlaylistFragment
import ai.moises.ui.playlist.playlistslist.PlaylistsListToPlaylistDirections
import ai.moises.ui.pricingpagehost.PricingPageHostFragment
import ai.moises.ui.searchtask.SearchFragment
import ai.moises.ui.songslist.SongsListFragment
import ai.moises.ui.tabnavigation.TabNavigationFragment
import ai.moises.ui.usersign.UserSignFragment
import ai.moises.ui.verifyemail.VerifyEmailDialogFragment
import ai.moises.utils.WebViewLauncher
import ai.moises.utils.AppUtils
import ai.moises.utils.ConnectivityMonitor
import ai.moises.utils.CreateTaskException
import ai.moises.utils.InstallReferrerParser
import ai.moises.utils.NavAnimation
import ai.moises.utils.activityresultdispatcher.ActivityResultDispatcher
import ai.moises.utils.messagedispatcher.MessageDispatcher
import ai.moises.utils.onfeatureannouncementdeeplinkdispatcher.DeepLinkSource
import ai.moises.utils.onfeatureannouncementdeeplinkdispatcher.OnDeepLinkDispatcher
import ai.moises.utils.onkeydowndispatcher.OnKeyDownDispatcher
import ai.moises.utils.onsharefilesdispatcher.OnShareFilesDispatcher
import ai.moises.utils.onstoragefulfilleddispatcher.StorageFulfilledDispatcher
import ai.moises.utils.slowerprocessingdispatcher.PremiumGateDispatcher
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.provider.Settings
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import authstate.SignedOut
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import reviewflow.ReviewController
import com.squareup.seismic.ShakeDetector
import startup.LaunchTracker

class MainActivity : BaseActivity() {
    /**
     * Assigned in onCreate before setContentView; any method that reads the container or snackbar
     * container before onCreate would throw UninitializedPropertyAccessException.
     */
    internal lateinit var viewBinding: ActivityMainBinding

    /**
     * Weak reference to the banner on screen, so a banner held here cannot keep itself alive;
     * clearCurrentBanner sets it back to null.
     */
    internal var activityReference: WeakReference<BannerNotification>? = null

    /** Shows a banner for NotificationBannerCallback; a banner of equal or higher priority already showing keeps its place. */
    internal fun showNotificationBanner(title: String, description: String, spannable: Spannable?, dismissListener: BottomNotificationDismissListener?, duration: Long, bannerStyle: Int?, actionText: String, priority: Int, icon: Int?) =
        ShowBannerCallback(this, title, description, spannable, dismissListener, duration, bannerStyle, actionText, priority, icon)(this)

    /** Dismisses the banner that is showing, if any. */
    internal fun removeNotificationBanner() = RemoveBannerOnResume(this)(this)

    /** Called by BannerCloseAction once the current banner has closed. */
    fun clearCurrentBanner() {
        activityReference = null
    }

    /**
     * Activity-scoped view model: it survives configuration changes, so onDestroy only drops the
     * shared file and URL when the activity is really finishing.
     */
    private val viewModel by viewModels<MainActivityViewModel>()

    /**
     * Gives collaborators the same instance the activity observes.
     */
    val mainViewModel: MainActivityViewModel get() = viewModel

    internal var verifyEmailAction: VerifyEmailDialogFragment? = null

    /**
     * One instance is kept so onDestroy can remove exactly the host that onCreate added to
     * WebViewLauncher.hosts.
     */
    private val handler = ActivityHost(this)

    /**
     * These callbacks are lazy so each is built on first use in onCreate, and onDestroy then
     * releases that same instance from its dispatcher.
     */
    private val notificationBannerCallback by lazy { NotificationBannerCallback(this) }

    private val exportStartedCallback by lazy { ExportStartedCallback(this) }

    private val onShareFilesCallback by lazy { ShareFilesCallback(this) }

    private val onDeepLinkCallback by lazy { DeepLinkCallback(this) }

    private val messageCallback by lazy { MessageCallback(this) }

    internal val onStorageFulfilledCallback by lazy { StorageFulfilledCallback(this) }

    private val premiumGateCallback by lazy { MainActivityDispatcher(this) }

    /**
     * The detector's callback builds a fresh ShakeDetectorAction per shake; onResume starts it and
     * onPause stops it, so shakes only count while the activity is resumed.
     */
    private val shakeDetector by lazy { ShakeDetector { ShakeDetectorAction(this)() } }

    /**
     * Set when hideLoadingScreen runs below STARTED, where a commit could fail; onResume clears it
     * and retries the removal.
     */
    private var loadingDeferred = false

    internal var deferredFlag = false

    /**
     * Each key gets the same onboarding handler in onCreate, so a result from any onboarding page
     * lands in one place.
     */
    private val onboardingResultKeys = arrayOf(
        "RESULT_ONBOARDING_FINISHED",
        "RESULT_START_ONBOARDING",
        "RESULT_START_LOGIN",
        "RESULT_NEW_ONBOARDING_START_LOGIN",
        "RESULT_NEW_ONBOARDING_GET_STARTED"
    )

    //region Activity life cycle
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded after super so fragments get the result first and any other listener
        // registered with the dispatcher sees it too.
        ActivityResultDispatcher.INSTANCE.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Phones are held in portrait; other devices keep the system's choice.
        requestedOrientation = if (isPhone()) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }

        // Get Android ID.
        @SuppressLint("HardwareIds")
        AppUtils.deviceId = Settings.Secure.getString(
            baseContext.applicationContext.contentResolver,
            Settings.Secure.ANDROID_ID
        )

        // The monitor follows this activity's lifecycle, so it stops watching connectivity when
        // the activity is destroyed.
        lifecycle.addObserver(ConnectivityMonitor(this))

        viewBinding = ActivityMainBinding.inflate(layoutInflater)
        // The binding must exist before setContentView; later layout code reads
        // viewBinding.container and viewBinding.root.
        setContentView(viewBinding.root)

        // Lets WebViewLauncher reach this activity while it lives; removed again in onDestroy.
        WebViewLauncher.hosts.add(handler)

        // The when subject is a fixed class, so the branch matching it is taken, and the safe cast
        // yields a typed client or null if the result is of another type.
        val inAppReview = (when (InAppReview::class) {
            InAppReview::class -> InAppReview(this)
            ReviewDialog::class -> ReviewDialog(this)
            else -> null
        }) as? InAppReview

        // Same pattern as above, here resolving to the free-user dialog client for the
        // controller's second slot.
        val reviewDialog = (when (ReviewDialog::class) {
            InAppReview::class -> InAppReview(this)
            ReviewDialog::class -> ReviewDialog(this)
            else -> null
        }) as? ReviewDialog

        // A new controller replaces any global one on each create, holding both review clients;
        // onDestroy clears their activity fields so the global controller does not hold a dead
        // activity.
        ReviewController.instance = ReviewController(21, false).apply {
            this.inAppReview = inAppReview
            this.reviewDialog = reviewDialog
        }

        // Listeners.
        NotificationBannerDispatcher.banners.addLast(notificationBannerCallback)
        // The cancellable wraps the banner callback; onDestroy cancels every listener in this
        // list.
        notificationBannerCallback.listeners.add(NotificationBannerCancellable(notificationBannerCallback))
        // Each registration here is paired with a release call in onDestroy.
        OnExportStartedDispatcher.addListener(exportStartedCallback)
        OnShareFilesDispatcher.addListener(onShareFilesCallback)
        OnDeepLinkDispatcher.addListener(onDeepLinkCallback)
        MessageDispatcher.addListener(messageCallback)
        StorageFulfilledDispatcher.INSTANCE.addListener(onStorageFulfilledCallback)
        PremiumGateDispatcher.addListener(premiumGateCallback)

        // Only a weak reference to the application context is stored, and onDestroy clears it.
        NotificationHelper.contextRef = WeakReference(applicationContext)
        NotificationHelper.title = getString(2132017613)
        NotificationHelper.text = getString(2132017612)
        // The helper's notifier joins the storage dispatcher next to this activity's own callback;
        // onDestroy unregisters it.
        StorageFulfilledDispatcher.INSTANCE.addListener(NotificationHelper.onStorageFulfilledCallback.value as StorageFulfilledNotifier)

        // Draws edge to edge, so views must apply system insets themselves; showSnackBar reads the
        // top inset for this reason.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // setup view model observers
        setupMainDestinationObserver()
        setupConnectivityState()
        viewModel.currentUserLiveData.observe(this, MainActivityLiveDataObserver(this, 0))
        // Back-stack changes go to a listener bound to this activity.
        supportFragmentManager.addOnBackStackChangedListener(BackStackChangedListener(this))
        // Two no-uploads-left results share one receiver class; the index 0 or 1 tells the
        // receiver which key fired.
        supportFragmentManager.setFragmentResultListener(
            "no_uploads_left_result",
            this,
            FragmentResultReceiver(this, 0)
        )
        supportFragmentManager.setFragmentResultListener(
            "no_uploads_left_playlist_result",
            this,
            FragmentResultReceiver(this, 1)
        )
        setupUserStateObserver()
        setupAuthStateObserver()
        // The true flag makes the callbacks also fire for child fragments nested anywhere under
        // this manager.
        supportFragmentManager.registerFragmentLifecycleCallbacks(FragmentLifecycleCallback(this), true)
        setupDeepLinkResultListener()
        setupShowRequestNotificationObserver()

        // FragmentResultCallback records a finished onboarding or opens the onboarding pages. Then
        // the two login keys open the sign screen, and every other result but the onboarding start
        // goes home.
        val onboardingResultHandler: (String, Bundle) -> Unit = { requestKey, result ->
            FragmentResultCallback(this)(requestKey, result)
            if (requestKey == "RESULT_START_LOGIN" || requestKey == "RESULT_NEW_ONBOARDING_START_LOGIN") {
                // Both login keys lead to the sign screen once the shared callback has run.
                openUserSignScreen()
            } else if (requestKey != "RESULT_START_ONBOARDING") {
                // Trace: RESULT_ONBOARDING_FINISHED runs the callback and then navigateToHome;
                // RESULT_START_ONBOARDING runs only the callback and stays put.
                navigateToHome()
            }
        }
        // FragmentManager keeps one listener per key, so registering in a loop gives each key its
        // own entry tied to this lifecycle.
        for (resultKey in onboardingResultKeys) {
            supportFragmentManager.setFragmentResultListener(resultKey, this) { requestKey, result ->
                onboardingResultHandler(requestKey, result)
            }
        }
        // observeOnce delivers at most one value, then the observer is dropped.
        viewModel.onUploadTypeSelected.observeOnce(this, MainActivityLiveDataObserver(this, 2))

        // Check if app was opened from a deep link.
        checkShareIntent(intent)

        LaunchTracker.onMainActivityCreated(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later intent reads return the newest intent instead of the launch one.
        setIntent(intent)
        checkShareIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        // Storage-full events are muted while paused; checkBackStackActiveTab in onResume decides
        // whether they resume.
        onStorageFulfilledCallback.isActive = false
        shakeDetector.stop()
        val player = viewModel.mixerOperator.mixerEngine.mixer
        val mixerManagement = AppFeatureConfig.MixerManagement
        // The feature flag is read with its default and cast to Boolean; only when it is true is
        // the native mixer told the app went to the background.
        if (player.featureConfigRepository.getFeatureConfig(mixerManagement.key, mixerManagement.defaultValue) as Boolean) {
            player.getNativeMixer().onBackground()
        }
    }

    override fun onResume() {
        super.onResume()
        // Completes a loading-screen removal that hideLoadingScreen skipped because the activity
        // was below STARTED.
        if (loadingDeferred) {
            loadingDeferred = false
            hideLoadingScreen()
        }
        // Re-derives whether storage events should show from the fragment now on top.
        checkBackStackActiveTab()
        // Shaking the phone opens the admin screen while this activity is in front.
        shakeDetector.start(getSystemService(SensorManager::class.java))
        val player = viewModel.mixerOperator.mixerEngine.mixer
        val mixerManagement = AppFeatureConfig.MixerManagement
        // Mirrors onPause: with the same flag on, the native mixer is told it is in the foreground
        // again.
        if (player.featureConfigRepository.getFeatureConfig(mixerManagement.key, mixerManagement.defaultValue) as Boolean) {
            player.getNativeMixer().onForeground()
        }
        // Runs on the view model's dispatcher so the unread count is refreshed each time the
        // activity returns.
        lifecycleScope.launch(viewModel.dispatcher) { viewModel.refreshUnreadNotifications() }
    }

    override fun onDestroy() {
        // Cancels any banner still pending so none is shown after this activity is gone.
        notificationBannerCallback.listeners.takeIf { it.isNotEmpty() }?.forEach { it.cancel() }
        // On a rotation the view model survives, so the shared file and URL are kept; on a real
        // finish the file is deleted and both values cleared.
        if (!isChangingConfigurations) {
            viewModel.sharedFile.value?.delete()
            viewModel.sharedFile.value = null
            viewModel.sharedUrl.value = null
        }
        // A failing stopService is recorded to Crashlytics instead of breaking the rest of the
        // teardown.
        try {
            stopService(Intent(this, PlayerService::class.java))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        WebViewLauncher.hosts.remove(handler)
        InstallReferrerParser.installReferrerClient?.endConnection()
        // The global review controller outlives this activity, so its clients lose their activity
        // reference here.
        ReviewController.instance?.let { reviewController ->
            reviewController.inAppReview?.activity = null
            reviewController.reviewDialog?.activity = null
        }
        NotificationHelper.contextRef?.clear()
        (NotificationHelper.onStorageFulfilledCallback.value as StorageFulfilledNotifier).unregister()
        // The listeners added in onCreate leave their dispatchers, so none hands an event to a destroyed activity.
        exportStartedCallback.release()
        onShareFilesCallback.release()
        onDeepLinkCallback.release()
        messageCallback.release()
        onStorageFulfilledCallback.release()
        premiumGateCallback.release()
        // super.onDestroy runs last, after every dispatcher has let go of this activity.
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Every key press is broadcast first; the default handling still decides the return value.
        OnKeyDownDispatcher.onKeyDown(keyCode, event)
        return super.onKeyDown(keyCode, event)
    }

    @OptIn(DelicateCoroutinesApi::class)
    @Suppress("DEPRECATION")
    fun checkShareIntent(intent: Intent?) {
        // Only ACTION_SEND carries shared content; other intents go straight to the deep-link
        // check.
        if (intent != null && intent.action == Intent.ACTION_SEND) {
            val type = intent.type
            // For audio or video, the stream extra must be a Uri; GlobalScope means the file
            // handling is not cancelled when this activity's lifecycle ends.
            if (type?.startsWith("video/") == true || type?.startsWith("audio/") == true) {
                // Handle receiving a file.
                (intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri)?.let { uri ->
                    GlobalScope.launch(Dispatchers.Main) {
                        checkShareIntentFile(this@MainActivity, uri, intent)
                    }
                }
            } else if (type?.startsWith("text/") == true) {
                // The first URL in shared text is kept unless it contains app.example; the text
                // extra is then removed so the same intent does not store it twice.
                intent.getStringExtra(Intent.EXTRA_TEXT)?.let { text ->
                    val url = extractUrl(text).takeIf { it.isNotEmpty() }
                    if (url != null && !url.contains("app.example")) {
                        viewModel.sharedUrl.value = url
                    }
                    intent.removeExtra(Intent.EXTRA_TEXT)
                }
            }
        }
        // Deep links wait while a dialog or a blocking screen is shown.
        val hasOpenDialog = supportFragmentManager.fragments.any { it is DialogFragment && !it.isRemoving }
        // A snapshot of the blockers is checked; a blocker that is not empty holds deep links
        // back, as an open dialog does.
        val hasBlockingScreen = ScreenBlocker.blockers.toList().any { !it.isEmpty }
        if (!hasOpenDialog && !hasBlockingScreen) {
            val uri = intent?.data ?: intent?.extras
                ?.getString("link")
                ?.let(Uri::parse)
            uri?.let {
                processDataUri(it, DeepLinkSource.External)
            }
        }
        // Either message id key marks the intent as opened from a push, logged once per call as
        // push_notification_open.
        val messageId = intent?.extras?.getString("message_id")
            ?: intent?.extras?.getString("google.message_id")
        messageId?.also {
            val event: AnalyticsEvent = object : NamedEvent("push_notification_open") {}
            event.params.putString("message_id", it)
            AnalyticsManager.logEvent(event)
        }
    }

    //endregion

    //region MainActivity functionality handle

    private fun setupMainDestinationObserver() {
        // Each new main destination is handed to the observer bound to this activity.
        viewModel.mainDestination.observe(this, MainDestinationObserver(this)::invoke)
    }

    private fun setupConnectivityState() {
        // Connected removes the loading screen; disconnected shows the no-connection message.
        viewModel.connectivityState.observe(this) { connected ->
            if (connected) hideLoadingScreen() else showNoConnectionMessage()
        }
    }

    private fun setupUserStateObserver() {
        viewModel.currentUserState.observe(this) {
            hideLoadingScreen()
        }
    }

    private fun setupAuthStateObserver() {
        // Two observers watch auth state: this one opens the sign screen on null, and
        // AuthStateObserver below also receives every value.
        viewModel.authState.observe(this) { authState ->
            if (authState == null) openUserSignScreen()
        }
        viewModel.authState.observe(this, androidx.lifecycle.Observer(AuthStateObserver(this)))
    }

    private fun setupDeepLinkResultListener() {
        // The loading screen is removed before the result is handled, so a deep link never leaves
        // the loader over its target.
        viewModel.deepLinkResult.observe(this) {
            hideLoadingScreen()
            DeepLinkResultListener(this)(it)
        }
    }

    private fun setupShowRequestNotificationObserver() {
        val showRequestNotification = ShowRequestNotificationObserver(this)
        viewModel.showRequestNotification.observe(this) { shouldShow -> showRequestNotification(shouldShow) }
    }

    /**
     * All three overloads follow the same order: clear the back stack, reset upload state, then
     * open only if task creation is allowed.
     */
    fun openUploadScreen(uploadSource: TaskEvent.UploadSource, playlistId: String? = null, popToScreen: Boolean = false) {
        clearFragmentBackStack()
        viewModel.clearUploadState()
        validateTaskCreation {
            OpenUploadScreenCallback(this, uploadSource, playlistId, popToScreen)(this)
        }
    }

    fun openUploadScreen(file: File, source: TaskEvent.UploadSource) {
        clearFragmentBackStack()
        viewModel.clearUploadState()
        validateTaskCreation {
            OpenUploadFileAction(this, file, source)()
        }
    }

    fun openUploadScreen(url: String, source: TaskEvent.UploadSource) {
        clearFragmentBackStack()
        viewModel.clearUploadState()
        validateTaskCreation {
            OpenUploadUrlAction(this, url, source)()
        }
    }

    @Suppress("DEPRECATION")
    private fun validateTaskCreation(onTaskCreationAllowed: () -> Unit) {
        // launchWhenStarted suspends the check while the activity is below STARTED and resumes it
        // afterwards.
        lifecycleScope.launchWhenStarted {
            awaitTaskCreationValidation(onTaskCreationAllowed)
        }
    }

    /** The add button's import options (a file, a link or a recording) are the upload screen's: opens it. */
    fun openImportOptions(anchor: View) = openUploadScreen(TaskEvent.UploadSource.Library)

    /** The home screen's unread group plan invite: opens the invite screen on it, as an invite link does; [listener] clears home's pending invite. */
    fun showNewGroupsMessage(invite: ai.moises.ui.groupplaninvite.GroupPlanInviteMetadata, listener: BottomNotificationDismissListener) {
        // Opens the invite screen first, then tells home the invite was handled.
        GroupInviteDeeplinkAction(invite).invoke(this)
        listener.onDismiss()
    }

    /**
     * The home screen's upgrade-to-premium offer: the upgrade dialog, whose confirm opens the paywall
     * (no purchase source names this dialog; the home screen's own, EmptyLibraryMessage, is used).
     */
    fun showPremiumDialog() =
        ai.moises.ui.upgradetopremiumdialog.UpgradeToPremiumDialogLauncher.show(this, this, supportFragmentManager) {
            showPremiumScreen(PurchaseSource.EmptyLibraryMessage)
        }

    companion object {
        /** Opens the main screen from [context]. */
        @JvmStatic
        fun launch(context: android.content.Context) =
            context.startActivity(Intent(context, MainActivity::class.java))
    }

    fun showNoConnectionMessage() {
        // Shows the no-connection text through the message dispatcher with no anchor view.
        MessageDispatcher.attachView(2132017656, null)
    }

    fun showMessage(textRes: Int? = null, text: String = "", view: View? = null) {
        // A resource id wins over text; if both give an empty string nothing is shown.
        val message = textRes?.let { getString(it) } ?: text
        if (message.isEmpty()) return
        // Every message goes to the snackbar except the one resource id checked here, which
        // becomes a banner with an Int.MAX_VALUE duration, so it stays until dismissed.
        if (textRes == null || textRes != 2132017671) {
            showSnackBar(view, message)
        } else {
            NotificationBannerUtil.show(
                title = getString(2132017654),
                description = message,
                bannerStyle = 2132083053,
                duration = Int.MAX_VALUE.toLong()
            )
        }
    }

    fun showErrorMessage(exception: Exception) {
        MessageDispatcher.attachView(AppUtils.getAuthErrorMessageRes(exception), null)
    }

    fun navigateToFragment(
        fragment: Fragment,
        tag: String,
        animation: NavAnimation? = NavAnimation.DEFAULT_NAV_ANIMATION,
        popExisting: Boolean = false
    ) {
        // Below RESUMED the request is dropped silently, not queued.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
        // Before navigating, an open options popup in the home song list is dismissed so it does
        // not float over the new screen.
        val homeFragment = findTabNavigationFragment()?.navHostFragment?.childFragmentManager?.fragments
            ?.filterIsInstance<HomeFragment>()
            ?.firstOrNull()
        if (homeFragment != null) {
            val songsListFragment = homeFragment.getChildFragmentManagerOrNull()?.fragments
                ?.firstOrNull { it is SongsListFragment }
                ?.takeIf { it.isAdded } as? SongsListFragment
            songsListFragment?.optionsMenu?.popup?.dismiss()
        }
        // With popExisting, an earlier entry with this tag is popped inclusively, so the new
        // fragment does not stack on a copy of itself.
        if (popExisting && supportFragmentManager.containsFragment(tag)) {
            supportFragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        val transaction = supportFragmentManager.beginTransaction()
        if (animation != null) {
            transaction.setCustomAnimations(animation.enter, animation.exit, animation.popEnter, animation.popExit)
        }
        // add, not replace: the screen below stays in the container, and the tag also names the
        // back-stack entry.
        transaction.add(viewBinding.container.id, fragment, tag)
        transaction.addToBackStack(tag)
        // State loss is allowed so a late navigation does not throw after onSaveInstanceState.
        transaction.commitAllowingStateLoss()
    }

    fun openMixer(
        playableTask: PlayableTask,
        source: MixerEvent.MediaInteractedEvent.MixerSource,
        isJamSession: Boolean = false,
        mixerHostOpeningSource: MixerHostOpeningSource? = null
    ) {
        // Trace: with a task loaded, a different task reopens only for a jam session; the same
        // task reopens if no mixer host is shown, else the back stack returns to it and nothing
        // opens. With no task loaded the mixer opens.
        val shouldOpenMixer = if (viewModel.mixerOperator.isTaskCurrent(null)) {
            val shouldReopenMixer = if (!viewModel.isCurrentTask(playableTask)) {
                isJamSession
            } else if (supportFragmentManager.findFragmentByTag("ai.moises.ui.mixerhost.MixerHostFragment") == null) {
                true
            } else {
                clearFragmentBackStack()
                supportFragmentManager.popBackStack("ai.moises.ui.mixerhost.MixerHostFragment", 0)
                false
            }
            if (shouldReopenMixer) {
                // Reopening releases the engine and pops the old mixer host so two hosts never
                // stack.
                viewModel.mixerOperator.releaseNonSuspend()
                supportFragmentManager.popBackStack(
                    "ai.moises.ui.mixerhost.MixerHostFragment",
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            }
            shouldReopenMixer
        } else {
            true
        }
        if (!shouldOpenMixer) return

        // If the mixer loading screen is showing, its back-stack entry is popped and the new host
        // enters without an enter animation.
        val isMixerLoadingOpen =
            supportFragmentManager.fragments.filterIsInstance<MixerLoadingFragment>().firstOrNull() != null
        clearFragmentBackStack()
        if (isMixerLoadingOpen) {
            val transaction = supportFragmentManager.beginTransaction()
            if (supportFragmentManager.fragments.filterIsInstance<MixerLoadingFragment>().firstOrNull() != null) {
                supportFragmentManager.popBackStack("MixerLoadingFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
            transaction.commitAllowingStateLoss()
        }
        val animation = if (isMixerLoadingOpen) {
            NavAnimation.NULL_ENTER_SLIDE_EXIT
        } else {
            NavAnimation.DEFAULT_NAV_ANIMATION
        }
        val mixerHostFragment = MixerHostFragment()
        // The host reads these three argument keys; the opening source may be null.
        mixerHostFragment.arguments = bundleOf(
            "arg_playable_task" to playableTask,
            "arg_opening_source" to mixerHostOpeningSource,
            "ARG_MIXER_SOURCE" to source
        )
        navigateToFragment(mixerHostFragment, "ai.moises.ui.mixerhost.MixerHostFragment", animation)
        // Stored so later code can measure time since the mixer opened.
        AppUtils.mixerOpenedAt = SystemClock.elapsedRealtime()
    }

    fun hideLoadingScreen() {
        // With no loading fragment this does nothing.
        val loadingFragment = supportFragmentManager.findFragmentByTag("ai.moises.ui.loading.LoadingFragment") ?: return
        // commit after onSaveInstanceState throws IllegalStateException, so below STARTED the
        // removal is deferred to onResume instead.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            supportFragmentManager.beginTransaction()
                .remove(loadingFragment)
                .commit()
        } else {
            loadingDeferred = true
        }
    }

    fun replaceFragment(fragment: Fragment, tag: String, force: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
        // Without force, an existing fragment with this tag is left in place and an empty
        // transaction is committed.
        if (supportFragmentManager.findFragmentByTag(tag) == null || force) {
            transaction.replace(viewBinding.container.id, fragment, tag)
        }
        transaction.commitAllowingStateLoss()
    }

    fun showLoadingScreen() {
        // Not show loading screen if it's already visible.
        if (supportFragmentManager.findFragmentByTag("ai.moises.ui.loading.LoadingFragment") != null) return

        // Added on top of the container, so the screen below stays under the loader until
        // hideLoadingScreen removes it.
        supportFragmentManager.beginTransaction()
            .add(viewBinding.container.id, LoadingFragment(), "ai.moises.ui.loading.LoadingFragment")
            .commit()
    }

    fun showPremiumScreen(purchaseSource: PurchaseSource) {
        // Playback is paused before the paywall covers the mixer.
        if (viewModel.mixerOperator.isTaskCurrent(null)) {
            viewModel.mixerOperator.pauseEngine()
        }
        clearFragmentBackStack()

        if (AppUtils.isNetworkAvailable()) {
            val pricingPageFragment = PricingPageHostFragment()
            pricingPageFragment.arguments = bundleOf("ARG_PURCHASE_SOURCE" to purchaseSource)
            // Added to android.R.id.content instead of the main container, so the pricing page
            // sits above all main content.
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, pricingPageFragment, "ai.moises.ui.pricingpagehost.PricingPageHostFragment")
                .addToBackStack("ai.moises.ui.pricingpagehost.PricingPageHostFragment")
                .commit()
            AnalyticsManager.logEvent(ClickedUnlockPaywallEvent(purchaseSource))
        } else {
            showNoConnectionMessage()
            AnalyticsManager.logEvent(ExceptionEvent("MainActivity.showPremiumScreen", LostConnectionException()))
        }
    }

    /**
     * Asks the billing manager again whether purchases can be made for the current user; a refusal
     * is shown as a message over the paywall screen that asked. Without a user nothing is asked.
     */
    fun checkPurchaseIsAvailable(fragment: Fragment) {
        // Asked only when the current user has a uuid.
        val userId = viewModel.currentUserLiveData.value?.uuid ?: return
        viewModel.purchaseManager.isPurchaseAvailable(userId, {}) { error ->
            showMessage(textRes = error.messageRes, text = error.message, view = fragment.view)
        }
    }

    fun showSnackBar(view: View?, text: String) {
        // Falls back to the snackbar container when no view is given.
        val anchorView = view ?: viewBinding.snackBarContainer
        val snackbar = Snackbar.make(anchorView, text, Snackbar.LENGTH_SHORT)
        val root = viewBinding.root
        if (root.isAttachedToWindow) {
            val snackbarView = snackbar.view
            if (snackbarView.layoutParams is FrameLayout.LayoutParams) {
                val insets = ViewCompat.getRootWindowInsets(viewBinding.root)
                // The snackbar is placed at the top under the status bar; without insets it uses a
                // 48dp margin.
                val topMargin = insets?.topInset() ?: dpToPx(48)
                val params = snackbarView.layoutParams as FrameLayout.LayoutParams
                params.topMargin = topMargin
                params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                snackbarView.layoutParams = params
            } else {
                // Any other parent's params are cast to CoordinatorLayout params; only the gravity
                // is changed there.
                val params = snackbarView.layoutParams as CoordinatorLayout.LayoutParams
                params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                snackbarView.layoutParams = params
            }
            snackbarView.backgroundTintList = ContextCompat.getColorStateList(snackbarView.context, 2131099775)
            snackbar.show()
        } else {
            // If the root is not attached yet, a listener tries again once it attaches.
            root.addOnAttachStateChangeListener(SnackbarAttachStateListener(root, view, text, this))
        }
    }

    fun openFairUsageFormUrl(purchaseSource: PurchaseSource) {
        // Legacy users load a form URL through one observer; others get the upload-blocked
        // observer and a paywall-hit event.
        val isLegacyUser = viewModel.currentUserLiveData.value?.isLegacy == true
        if (isLegacyUser) {
            viewModel.fairUsageFormUrl.observeOnce(this, MainActivityLiveDataObserver(this, 1))
            viewModel.loadFairUsageFormUrl()
        } else {
            viewModel.fairUsageUrlNotLegacy.observeOnce(this, UploadBlockedObserver(this, purchaseSource))
            AnalyticsManager.logEvent(PaywallHitEvent(purchaseSource, false))
        }
    }

    fun checkBackStackActiveTab() {
        val topFragment = supportFragmentManager.fragments.lastOrNull()
        // Storage events stay active over search or a playlist, and over tab navigation only while
        // the home tab is selected.
        val isActive = if (topFragment is SearchFragment || topFragment is PlaylistFragment) {
            true
        } else {
            (topFragment as? TabNavigationFragment)?.selectedTab == TabNavigationFragment.TabItem.HOME
        }
        onStorageFulfilledCallback.isActive = isActive
    }

    fun clearFragmentBackStack() {
        // An empty keep list clears every back-stack entry.
        supportFragmentManager.clearBackStackExcept(emptyList())
    }

    fun enableNotification() {
        lifecycleScope.launch { viewModel.enableNotification() }
    }

    fun getBottomOffset(): Int {
        // The bottom offset depends on whether tab navigation is the current fragment.
        return resources.getDimensionPixelOffset(
            if (getCurrentFragment() is TabNavigationFragment) 2131165285 else 2131166218
        )
    }

    fun findTabNavigationFragment(): TabNavigationFragment? {
        val mainNavigationHostFragment = supportFragmentManager
            .findFragmentByTag("ai.moises.ui.mainnavigationhost.MainNavigationHostFragment") as? MainNavigationHostFragment
        // Tab navigation sits inside the main navigation host's child manager, not in
        // supportFragmentManager.
        return mainNavigationHostFragment?.getChildFragmentManagerOrNull()?.fragments
            ?.filterIsInstance<TabNavigationFragment>()
            ?.firstOrNull()
    }

    fun handleTaskCreationError(exception: Exception) {
        // Waits until resumed so the message or dialog can be shown.
        runWhenResumed {
            // A task creation failure gets its own message or dialog (a guest's, the sign-in dialog).
            if (exception is CreateTaskException) return@runWhenResumed TaskCreationErrorAction(exception, this)(this)
            showErrorMessage(exception)
        }
    }

    fun getCurrentFragment(): Fragment? {
        // The last visible fragment that is not a dialog counts as current.
        return supportFragmentManager.fragments.lastOrNull { it.isVisible && it !is DialogFragment }
    }

    fun openUserSignScreen() {
        hideLoadingScreen()
        // A sign screen that is added and not state-saved is returned to by popping to it without
        // removing it; otherwise replaceFragment adds one unless the tag is still present.
        val userSignFragment = supportFragmentManager.findFragmentByTag("ai.moises.ui.usersign.UserSignFragment")
            ?.takeIf { it.isAdded && !it.isStateSaved }
        if (userSignFragment != null) {
            supportFragmentManager.popBackStack("ai.moises.ui.usersign.UserSignFragment", 0)
        } else {
            replaceFragment(UserSignFragment(), "ai.moises.ui.usersign.UserSignFragment", false)
        }
    }

    fun onAuthFailed(exception: Exception) {
        hideLoadingScreen()
        val authManager = viewModel.authManager
        // Resets and clears the auth strategy, then marks the user signed out before reporting the
        // error.
        authManager.authStrategyRef?.get()?.reset()
        authManager.authStrategyRef?.clear()
        authManager.onAuthStateChanged(SignedOut)
        FirebaseCrashlytics.getInstance().recordException(exception)
        // A cancellation is recorded but shows no message.
        if (exception is CancellationException) return
        if (AppUtils.isNetworkAvailable()) {
            showErrorMessage(exception)
        } else {
            showNoConnectionMessage()
            AnalyticsManager.logEvent(ExceptionEvent("MainActivity.onAuthFailed", LostConnectionException()))
        }
    }

    fun processDataUri(uri: Uri, deepLinkSource: DeepLinkSource?) {
        viewModel.processDataUri(uri, deepLinkSource)
    }

    fun navigateToHome() {
        val navController = findTabNavigationFragment()?.navHostFragment?.navController
        val currentDestination = navController?.currentDestination
        // When the nav controller is on the destination with this id, the playlists tab is
        // selected; any other destination selects home.
        if (currentDestination != null && currentDestination.id == 2131362748) {
            clearFragmentBackStack()
            findTabNavigationFragment()?.let { tabNavigationFragment ->
                tabNavigationFragment.selectTab(TabNavigationFragment.TabItem.PLAYLISTS)
                tabNavigationFragment.mainNavigationHostViewModel.currentPage.value =
                    MainNavigationHostPage.TabNavigation
            }
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            findTabNavigationFragment()?.let { tabNavigationFragment ->
                tabNavigationFragment.selectTab(TabNavigationFragment.TabItem.HOME)
                tabNavigationFragment.mainNavigationHostViewModel.currentPage.value =
                    MainNavigationHostPage.TabNavigation
                if (supportFragmentManager.backStackEntryCount > 0) {
                    supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
                clearFragmentBackStack()
            }
        }
        // After either path the view model rechecks processing time on its dispatcher.
        lifecycleScope.launch(viewModel.dispatcher) { viewModel.checkProcessingTime() }
    }

    fun onOnboardingFinished(pageTimes: Array<OnboardingPageViewTime?>?, finishedWithSkip: Boolean) {
        viewModel.onOnboardingFinished(pageTimes, finishedWithSkip)
    }

    fun openJamSessionSetlist(source: PlaylistEvent.PlaylistSource) {
        // The setlist is opened from the IO dispatcher.
        lifecycleScope.launch(context = Dispatchers.IO) {
            viewModel.openJamSessionSetlist(this@MainActivity, source)
        }
    }

    fun openPlaylist(playlist: Playlist, source: PlaylistEvent.PlaylistSource) {
        // A loaded task is released and its mixer host popped before switching to playlists.
        if (viewModel.mixerOperator.isTaskCurrent(null)) {
            viewModel.mixerOperator.releaseNonSuspend()
            supportFragmentManager.popBackStack(
                "ai.moises.ui.mixerhost.MixerHostFragment",
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
        clearFragmentBackStack()
        findTabNavigationFragment()?.let { tabNavigationFragment ->
            tabNavigationFragment.selectTab(TabNavigationFragment.TabItem.PLAYLISTS)
            tabNavigationFragment.mainNavigationHostViewModel.currentPage.value =
                MainNavigationHostPage.TabNavigation
        }
        val navController = findTabNavigationFragment()?.navHostFragment?.navController
        if (navController != null) {
            // Pops the tab's nav stack back to the destination with this id, keeping it, then
            // navigates to the chosen playlist.
            navController.popBackStack(2131362776, false)
            navController.navigate(PlaylistsListToPlaylistDirections(playlist, source.value))
        }
    }

    //endregion
}
