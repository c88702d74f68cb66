/*
 * Holds the home screen's state for HomeFragment, mostly as private MutableLiveData exposed
 * through read-only LiveData views, plus internal fields that other code in the module can write.
 * Building the object runs every property initializer, then init starts connectivity tracking,
 * user updates, the review prompt and the banner check. Edit mode and the pending deletion count
 * combine the task and playlist deletion flows. Writers that set value must run on the main
 * thread, while those that use postValue may run on any thread.
 */
package ai.moises.ui.home

import ai.moises.auth.authmanager.AuthManagerImpl
import ai.moises.data.model.User
import ai.moises.data.model.FeatureAnnouncement
import ai.moises.ui.TooltipUiState
import ai.moises.ui.groupplaninvite.GroupPlanInviteMetadata
import ai.moises.utils.DialogEvent
import app.paywall.model.Dialog
import kotlinx.coroutines.flow.MutableStateFlow
import ai.moises.data.remoteconfig.RemoteConfigFlags
import ai.moises.data.repository.featureannouncementrepository.FeatureAnnouncementRepository
import ai.moises.data.repository.userrepository.UserRepository
import ai.moises.data.sharedpreferences.userstore.UserStore
import ai.moises.domain.interactor.bannerspriorityinteractor.BannersPriorityInteractor
import ai.moises.domain.interactor.enablepushnotifications.EnablePushNotificationImpl
import ai.moises.domain.interactor.featurereleaseinteractor.FeatureReleaseInteractor
import ai.moises.domain.interactor.getdayoneofferremainingtime.GetDayOneOfferRemainingTime
import ai.moises.domain.interactor.getuserofferinginteractor.GetUserOfferingInteractor
import ai.moises.domain.interactor.isfreeuserandplayedthefirstsong.IsFreeUserAndPlayedTheFirstSongInteractor
import ai.moises.domain.interactor.taskdeletioninteractor.TaskDeletionInteractorImpl
import ai.moises.domain.model.Playlist
import ai.moises.domain.playlistsprovider.JamSessionNotificationPlaylistProvider
import ai.moises.extension.collectUntil
import ai.moises.purchase.PurchaseListener
import ai.moises.utils.ConnectivityMonitor
import ai.moises.utils.ConnectivityState
import ai.moises.utils.UserPreferencesManager
import androidx.lifecycle.LiveData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.user.UserRepositoryHolder
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ai.moises.domain.interactor.setwascampaignbannerseeninteractor.SetWasCampaignBannerSeenInteractor
import cyleno.DeletePlaylistsInteractor
import resources.ResourceProvider

class HomeViewModel(private val isFreeUserAndPlayedTheFirstSong: IsFreeUserAndPlayedTheFirstSongInteractor,
                    private val availableOffersForFreeUser: GetUserOfferingInteractor,
                    internal val purchaseManager: PurchaseListener,
                    internal val userRepository: UserRepository,
                    private val sharedPref: UserStore,
                    userPreferencesManager: UserPreferencesManager,
                    featureReleaseInteractor: FeatureReleaseInteractor,
                    private val getUserAvailableCreditsInteractor: UserRepositoryHolder,
                    internal val acceptTermsInteractor: UserRepositoryHolder,
                    setWasCampaignBannerSeenInteractor: SetWasCampaignBannerSeenInteractor,
                    internal val bannersPriorityInteractor: BannersPriorityInteractor,
                    taskDeletionInteractor: TaskDeletionInteractorImpl,
                    cyleNoInteractor: DeletePlaylistsInteractor,
                    internal val playlistsProvider: JamSessionNotificationPlaylistProvider,
                    private val getUserOfferingInteractor: GetUserOfferingInteractor,
                    internal val dayOneOfferRemainingTime: GetDayOneOfferRemainingTime,
                    internal val resourcesProvider: ResourceProvider,
                    internal val enablePushNotification: EnablePushNotificationImpl,
                    internal val authManager: AuthManagerImpl,
                    private val featureAnnouncementRepository: FeatureAnnouncementRepository
) : ViewModel() {

    private val remoteConfigClient = RemoteConfigFlags.instance

    // Each private holder here is exposed read-only further down. Those built with an argument
    // start with that value, while _isConnected starts unset, so its observers are not called
    // until its first write.
    private val _isLoading = MutableLiveData(false)
    internal val _collaboration = MutableLiveData<Boolean?>()
    private val _notificationStatus = MutableLiveData<Boolean?>()
    private val _editMode = MutableLiveData(false)
    private val _selectedItems = MutableLiveData<Int?>(null)
    private val _premiumBanner = MutableLiveData(false)
    private val _rateDialog = MutableLiveData(false)
    private val _deleteCandidate = MutableLiveData<String?>(null)
    private val _selectedPlaylist = MutableLiveData<Playlist?>(null)
    private val _isConnected = MutableLiveData<Boolean>()
    // Starts null; as a StateFlow it keeps only the latest user and skips a write equal to the
    // current one.
    internal val _currentUser = MutableStateFlow<User?>(null)
    internal val pendingUserToken = MutableLiveData<String?>()
    // Same object as pendingUserToken, typed read-only, so writes to pendingUserToken reach
    // observers of userToken.
    val userToken: LiveData<String?> = pendingUserToken
    val dayOneBannerDescription = MutableLiveData<String?>()
    // Written by verifyBannersToBeShown and the user checks; HomeFragment observes them.
    internal val _dialog = MutableLiveData<Dialog?>()
    val campaignDialog: LiveData<Dialog?> = _dialog
    internal val _banner = MutableLiveData<app.paywall.model.Banner?>()
    val campaignBanner: LiveData<app.paywall.model.Banner?> = _banner
    internal val _featureAnnouncement = MutableLiveData<FeatureAnnouncement?>()
    val featureAnnouncement: LiveData<FeatureAnnouncement?> = _featureAnnouncement
    internal val _tooltipState = MutableLiveData<TooltipUiState?>()
    internal val _groupInvite = MutableLiveData<GroupPlanInviteMetadata?>()
    internal val _loadingBanner = MutableLiveData<Boolean>()
    internal val _acceptTermsBanner = MutableLiveData<Boolean>()
    internal val _errorBanner = MutableLiveData<Boolean>()
    internal val dialogEvents = MutableLiveData<DialogEvent?>()
    // The search and restore state HomeFragment resets on pause.
    internal val searchOpen = MutableLiveData(false)
    internal val finalSearch = MutableLiveData(false)
    internal val searchOpenEvent = MutableLiveData(false)
    // A getter, so every read returns the dialogEvents instance itself.
    internal val restoreAction get() = dialogEvents
    // The names HomeFragment observes the banner states under (see verifyBannersToBeShown).
    val tagFeatureAnnouncement = MutableLiveData<FeatureAnnouncement?>()
    val termsAndConditions: LiveData<Boolean> get() = _acceptTermsBanner
    val unreadGroupInvites: LiveData<GroupPlanInviteMetadata?> get() = _groupInvite
    val showPremiumDialog: LiveData<Boolean> get() = _loadingBanner
    // Being a getter, this reads premiumBanner on each access, so it works even though
    // premiumBanner is declared and initialized later in the class.
    val premiumFreeTrialBanner get() = premiumBanner
    val updateAppBanner: LiveData<Boolean> get() = _errorBanner
    val currentBanner = MutableLiveData<Boolean>()
    // The pending upload retries (HomeRetryRunnable) wait on these: the credits left (written by
    // updateTasksLeft) and the auth session.
    internal val _tasksLeft = MutableLiveData<Int?>()
    // @JvmField exposes these as plain Java fields with no getter.
    @JvmField val tasksLeft: LiveData<Int?> = _tasksLeft
    // An initializer, not a getter: authState is read once when the view model is built, and the
    // field keeps that object.
    @JvmField val sessionState = authManager.authState
    internal val availableCreditsInteractor get() = getUserAvailableCreditsInteractor
    // The names SetupConnectivityState calls: the connection, banners and subscription checks.
    internal val isDeviceOnline get() = _isConnected
    internal fun fetchPriorityBanners() = verifyBannersToBeShown()
    internal var bannersJob: Job? = null
    internal suspend fun updateFullSubscriptionStatus() = checkUserSubscription()

    // A remote minimum build above this one (905, as the banner priority reads it) shows the update
    // app banner.
    internal fun checkForceUpdateVersion() {
        // getLong yields 0 for an unset key, which shows nothing. A remote value of 906 or more
        // posts true, 905 does not, and this method never posts false.
        if (905L < FirebaseRemoteConfig.getInstance().getLong("minimum_build_version_android")) _errorBanner.postValue(true)
    }

    // A new banner state, a banner click or a dismissal drops the campaign banner and dialog shown.
    fun clearSelection() {
        // Setting value requires the main thread; observers of campaignBanner and campaignDialog
        // receive null.
        _banner.value = null
        _dialog.value = null
    }

    val isLoading: LiveData<Boolean> = _isLoading
    val collaboration: LiveData<Boolean?> = _collaboration
    // combine emits only after both deletion flows have emitted once, then on every change of
    // either. asLiveData starts collecting when the LiveData gains an active observer.
    val editModeState = combine(
        taskDeletionInteractor.isDeleting,
        cyleNoInteractor.isDeleting
    ) { isDeletingTask, isDeletingPlaylist ->
        isDeletingTask || isDeletingPlaylist
    }.asLiveData()
    // For example, 2 task ids and 1 playlist give 3.
    private val itemsToDeleteCount = combine(
        taskDeletionInteractor.deletedItems,
        cyleNoInteractor.deletedItems
    ) { taskIds, playlists ->
        taskIds.size + playlists.size
    }.asLiveData()
    val notificationStatus: LiveData<Boolean?> = _notificationStatus
    val isConnected: LiveData<Boolean> = _isConnected
    val editMode: LiveData<Boolean> = _editMode
    val selectedItems: LiveData<Int?> = _selectedItems
    val premiumBanner: LiveData<Boolean> = _premiumBanner
    val rateDialog: LiveData<Boolean> = _rateDialog
    val deleteCandidate: LiveData<String?> = _deleteCandidate
    val selectedPlaylist: LiveData<Playlist?> = _selectedPlaylist

    // Property initializers run in textual order before this block, and every property is declared
    // above it, so all are set when these calls start. The two launches run concurrently on
    // viewModelScope and are cancelled when the view model is cleared, while
    // verifyBannersToBeShown is called directly, not in a coroutine.
    init {
        setupConnectivityState()
        viewModelScope.launch { setupUserUpdate() }
        viewModelScope.launch { tryShowRateReviewDialog() }
        verifyBannersToBeShown()
    }

    // Asks for a review through the client of the user's plan that the main screen keeps: the
    // store's in-app review for a subscriber, the app's own review dialog otherwise. No user or
    // no client asks nothing.
    private suspend fun tryShowRateReviewDialog() {
        val user = userRepository.getCurrentUser() ?: return
        val reviewController = reviewflow.ReviewController.instance ?: return
        // A null client on the chosen path also skips silently; the subscriber path never falls
        // back to the dialog.
        if (user.subscriptionActive) reviewController.inAppReview?.tryRequestReview(user)
        else reviewController.reviewDialog?.tryRequestReview(user)
    }

    // Waits for the first emission of offeringFlow, takes its first offering, and returns the
    // largest discountPercentage among its subscription offerings as text: discounts 20 and 40
    // give "40". A null emission, an empty list or empty offerings give the string "null".
    internal suspend fun getMaxOfferingDiscount(): String {
        return getUserOfferingInteractor.offeringFlow.first()?.firstOrNull()
            ?.subscriptionOfferings
            ?.values?.maxByOrNull { it.discountPercentage }?.discountPercentage.toString()
    }

    // Runs the push enable in viewModelScope, so it is cancelled if the view model is cleared
    // before it ends.
    fun enableCollaborationNotification() {
        viewModelScope.launch {
            enablePushNotification.invoke()
        }
    }

    // Setting value requires the main thread; observers of deleteCandidate receive null.
    fun clearDeleteCandidate() {
        _deleteCandidate.value = null
    }
}
