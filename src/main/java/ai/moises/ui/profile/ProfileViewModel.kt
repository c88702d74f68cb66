/*
 * Backs the profile screen by exposing the current user, instrument skills, goals, network and
 * session state, purchase offerings and promotional banners as LiveData. On creation it starts one
 * coroutine per repository or monitor flow, and each coroutine posts every emission to its
 * LiveData; it also loads the user once. A separate job on the injected dispatcher watches the
 * current-user flow. On each distinct value, that job cancels any running banner build and starts
 * a new one. A build fetches the offerings, decides whether the Day1 discount applies, and then
 * posts the offerings, the Day1 flag and the banner texts. Failures in the offering and campaign
 * lookups are logged and treated as empty.
 */
package ai.moises.ui.profile

import ai.moises.R
import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.ActiveSession
import ai.moises.data.DataFailed
import ai.moises.data.SessionState
import ai.moises.data.model.Goal
import ai.moises.data.model.InstrumentSkill
import ai.moises.data.model.User
import ai.moises.data.repository.goalrepository.GoalRepository
import ai.moises.data.repository.instrumentskillrepository.InstrumentSkillRepository
import ai.moises.data.repository.userrepository.UserRepository
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.domain.interactor.getactiveabtest.Day1DiscountOffer
import ai.moises.domain.interactor.getactiveabtest.GetActiveABTestInteractor
import ai.moises.domain.interactor.getcampaigninteractor.GetCampaignInteractor
import ai.moises.domain.interactor.getdayoneofferremainingtime.GetDayOneOfferRemainingTime
import ai.moises.domain.interactor.getuserofferinginteractor.UserOfferingMarker
import ai.moises.extension.StringUtils
import ai.moises.extension.formatHoursMinutesSeconds
import ai.moises.purchase.PromotionType
import ai.moises.purchase.PurchaseOffering
import ai.moises.utils.ConnectivityMonitor
import ai.moises.utils.ConnectivityState
import ai.moises.utils.ResourceDimensions
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import resources.ResourceProvider
import java.util.concurrent.TimeUnit

/**
 * Every LiveData here is written with postValue, so the collectors and the banner build can update
 * it from the injected dispatcher as well as from the main scope.
 */
class ProfileViewModel(
    application: Application,
    dispatcher: CoroutineDispatcher,
    private val userRepository: UserRepository,
    private val instrumentSkillRepository: InstrumentSkillRepository,
    private val goalRepository: GoalRepository,
    private val getCampaignInteractor: GetCampaignInteractor,
    private val getUserOfferingInteractor: UserOfferingMarker,
    val uiUtils: ResourceDimensions,
    private val dayOneOfferRemainingTime: GetDayOneOfferRemainingTime,
    private val resourcesProvider: ResourceProvider,
    private val getActiveABTestInteractor: GetActiveABTestInteractor,
) : AndroidViewModel(application) {

    /**
     * Holds the collector that watches the current user; it lives as long as viewModelScope.
     */
    private var offeringsJob: Job? = null
    /**
     * Holds the banner build in progress; each new distinct user value replaces it.
     */
    private var bannerJob: Job? = null

    /**
     * Receives the flattened offerings after every build, and an empty list when the lookup fails.
     */
    private val offeringsLiveData = MutableLiveData<List<PurchaseOffering>>()
    val offeringsState: LiveData<List<PurchaseOffering>> = offeringsLiveData

    /**
     * Both lists are set to the same fetched offerings on each build and stay empty until the
     * first build finishes.
     */
    private var offeringsCache: List<PurchaseOffering> = emptyList()
    private var userOfferings: List<PurchaseOffering> = emptyList()

    private val skillsLiveData = MutableLiveData<List<InstrumentSkill>?>()
    val skillsState: LiveData<List<InstrumentSkill>?> = skillsLiveData

    private val goalsLiveData = MutableLiveData<List<Goal>?>()
    val goalsState: LiveData<List<Goal>?> = goalsLiveData

    private val networkLiveData = MutableLiveData<ConnectivityState>()
    val networkState: LiveData<ConnectivityState> = networkLiveData

    private val userLiveData = MutableLiveData<User?>()
    val userState: LiveData<User?> = userLiveData

    /**
     * Starts as ActiveSession, so observers see an active session until the user flow or a
     * goal-loading failure posts another state.
     */
    private val connectivityLiveData = MutableLiveData<SessionState>(ActiveSession)
    val connectivityState: LiveData<SessionState> = connectivityLiveData

    private val bannerLiveData = MutableLiveData<UserOfferingDescription?>()
    val bannerState: LiveData<UserOfferingDescription?> = bannerLiveData

    val userStore = UserSharedPreferencesImpl.instance

    private val day1LiveData = MutableLiveData<UserOfferingDescription?>()
    val day1State: LiveData<UserOfferingDescription?> = day1LiveData
    private val isDay1Active = MutableLiveData(false)
    val isDay1ActiveState: LiveData<Boolean> = isDay1Active

    /**
     * The first five collectors run in viewModelScope without a dispatcher argument and suspend
     * until cancelled, so each needs its own coroutine.
     */
    init {
        viewModelScope.launch { setupConnectivityState() }
        viewModelScope.launch { setupNetworkState() }
        viewModelScope.launch { setupUserStateUpdate() }
        viewModelScope.launch { setupInstrumentSkillUpdate() }
        viewModelScope.launch { setupGoalStateUpdate() }
        refreshData()
        offeringsJob = viewModelScope.launch(dispatcher) {
            // Whether the user's subscription is active; the banner is built again when it changes.
            flow<Any?> {
                // Whatever ProfileOfferingsFilterCollector forwards is emitted here, and
                // distinctUntilChanged drops equal consecutive values so the banner is not rebuilt
                // for them.
                userRepository.getCurrentUserAsFlow().collect(ProfileOfferingsFilterCollector(this))
            }.distinctUntilChanged().collect {
                // Cancelling first stops a stale build from posting after a newer one. The new
                // build is a child of offeringsJob and runs on the injected dispatcher.
                bannerJob?.cancel()
                bannerJob = launch {
                    setupOfferingsBanner()
                }
            }
        }
    }

    private suspend fun setupConnectivityState() {
        // Items that are not a SessionState fail the safe cast and are ignored.
        userRepository.userFlowReadOnly.collect { state ->
            (state as? SessionState)?.let { connectivityLiveData.postValue(it) }
        }
    }

    private suspend fun setupNetworkState() {
        ConnectivityMonitor.connectivityStateFlowReadOnly.collect { networkLiveData.postValue(it) }
    }

    private suspend fun setupUserStateUpdate() {
        // Data states from the goal repository go to postUserError, so a goal-loading failure
        // appears in connectivityState.
        goalRepository.dataState.collect { state ->
            postUserError(state)
        }
    }

    private suspend fun setupInstrumentSkillUpdate() {
        // Without a current user id it returns at once, so skillsState never gets a value; the
        // goal collector below behaves the same way.
        val userId = userRepository.getCurrentUserId() ?: return
        instrumentSkillRepository.getAllInstrumentsSkills(userId).collect {
            skillsLiveData.postValue(it)
        }
    }

    private suspend fun setupGoalStateUpdate() {
        val userId = userRepository.getCurrentUserId() ?: return
        goalRepository.getAllGoalsAsFlow(userId).collect {
            goalsLiveData.postValue(it)
        }
    }

    /**
     * Can be called again to reload the user; a null user is posted as is.
     */
    fun refreshData() {
        viewModelScope.launch { userLiveData.postValue(userRepository.getCurrentUser()) }
    }

    /**
     * Offerings are fetched when the view model is created and whenever the user's subscription
     * changes, and drive the offering, Day1,
     * campaign and generic banners. Day1State is posted only when Day1 is active, so otherwise it
     * keeps its initial null.
     */
    private suspend fun setupOfferingsBanner() {
        val offerings = getUserOfferings()
        offeringsCache = offerings
        userOfferings = offerings
        offeringsLiveData.postValue(offerings)
        // This must run after the fetch, because Day1 needs a Day1Discount offering in this list.
        val day1Active = getIsDay1Active(offerings)
        isDay1Active.postValue(day1Active)
        // When Day1 does not apply nothing is posted, so day1State keeps whatever it last held.
        if (day1Active) {
            day1LiveData.postValue(createDay1OfferingBannerDescription())
        }
        // A subscriber is offered no plan, as the settings hide their upgrade item.
        bannerLiveData.postValue(if (userRepository.getCurrentUser()?.subscriptionActive == true) null else getCampaignBannerContent() ?: buildOfferingBanner(offerings))
    }

    /**
     * The subtitle copy carries the largest discount, and its braces are replaced with the
     * remaining offer time.
     */
    private suspend fun createDay1OfferingBannerDescription(): UserOfferingDescription {
        val discount = getDayOneOfferDescription()
        // If the remaining-time flow completes without emitting, a full 24 hours (86,400,000 ms)
        // is used.
        val timerLimitMillis =
            dayOneOfferRemainingTime().firstOrNull() ?: TimeUnit.HOURS.toMillis(24)
        val title =
            resourcesProvider.getString(R.string.Day1Discount_MainCopy_BestValue).toString()
        val description = StringUtils.replaceBraces(
            discount.toString(),
            timerLimitMillis.formatHoursMinutesSeconds()
        )
        val actionButton =
            resourcesProvider.getString(R.string.ProRootPageV2_Copy_CTAMoises_BuyGold).toString()
        return UserOfferingDescription(
            title,
            description,
            actionButton,
            2132083014
        )
    }

    private fun buildOfferingBanner(list: List<PurchaseOffering>): UserOfferingDescription? {
        // With no offerings and no campaign, the posted banner is null.
        if (list.isEmpty()) return null

        val promotionaOffering = list.find { it.isPromotionalPrice }
        val applicationContext = getApplication<Application>().applicationContext

        // Reads the flag posted earlier in the same build: gold styling and Day1 texts when it is
        // true, otherwise free-trial texts with tangerine styling. Each button label is lowercased
        // and then given a leading capital.
        return if (isDay1Active.value == true) {
            UserOfferingDescription(
                applicationContext.getString(R.string.OnboardingDay1Discount_Alert_Subtitle),
                applicationContext.getString(R.string.OnboardingDay1Discount_Alert_Message),
                applicationContext.getString(R.string.Day1Discount_Button_Title)
                    .lowercase().replaceFirstChar { it.titlecase() },
                R.style.Gradient_GoldenYellow
            )
        } else {
            UserOfferingDescription(
                applicationContext.getString(R.string.OnboardingRebrand_PaywallPageComponent_FreeTrialBadgeLabel),
                applicationContext.getString(R.string.OnboardingRebrand_PaywallPageComponent_FreeTrialDisclosure),
                applicationContext.getString(R.string.OnboardingV2_CTA_Subscribe)
                    .lowercase().replaceFirstChar { it.titlecase() },
                R.style.Gradient_Tangerine
            )
        }
    }

    /**
     * Any exception from the campaign lookup is logged and treated as no campaign. A campaign
     * without a profileBanner also yields null, so the caller falls back to the offering banner.
     */
    private suspend fun getCampaignBannerContent(): UserOfferingDescription? {
        val result = runCatching { getCampaignInteractor() }
            .onFailure { e ->
                AnalyticsUtils.logThrowable("getInstance(...)", e)
            }
        return result.getOrNull()?.profileBanner?.let {
            UserOfferingDescription(it.title, it.description, it.buttonText, R.style.Gradient_Tangerine)
        }
    }

    /**
     * Checks if a Day1Discount offer exists AND has a valid A/B test assignment.
     *
     * Flow:
     * 1. Check if any offering has promotionType = Day1Discount
     * 2. If found, query the active A/B test
     * 3. If A/B test returns Day1DiscountOffer with non-blank offeringId, banner logic becomes active
     * 4. If Day1Discount not found OR A/B test does not return valid Day1 assignment, return false
     *
     * @param list The list of purchase offerings
     * @return true if Day1Discount exists and user has valid A/B test assignment, false otherwise
     */
    private suspend fun getIsDay1Active(list: List<PurchaseOffering>): Boolean {
        // The A/B test lookup only happens when this cheap scan finds a Day1Discount offering.
        val hasDay1OfferingInFetchedList =
            list.any { offering -> offering.promotionType == PromotionType.Day1Discount }
        if (!hasDay1OfferingInFetchedList) {
            return false
        }

        val activeABTestOffer = getActiveABTestInteractor()
        return activeABTestOffer is Day1DiscountOffer && activeABTestOffer.offeringId.isNotBlank()
    }

    private suspend fun getUserOfferings(): List<PurchaseOffering> {
        // Only the first emission of the offering flow is used. Errors inside the flow are
        // swallowed by catch, so firstOrNull gives null and the result becomes an empty list. Each
        // offering's subscription map values are flattened into their purchase offerings.
        val result = runCatching {
            getUserOfferingInteractor
                .offeringFlow
                .catch { }
                .firstOrNull()
                ?.flatMap { offering ->
                    offering.subscriptionOfferings.values.map { it.purchaseOffering }
                } ?: emptyList()
        }
            .onFailure { e ->
                AnalyticsUtils.logThrowable("getInstance(...)", e)
            }
        // An exception outside the flow is logged, and the result is an empty list.
        return result.getOrNull() ?: emptyList()
    }

    private fun postUserError(state: SessionState) {
        // Only failures are forwarded here; other session states reach connectivityState through
        // setupConnectivityState.
        if (state is DataFailed) {
            // Posts a new DataFailed that carries the same exception.
            connectivityLiveData.postValue(DataFailed(state.exception))
        }
    }

    /**
     * Fills the Day1 subtitle copy with the largest discount percentage through
     * replaceInjectableCopy.
     */
    suspend fun getDayOneOfferDescription(): String {
        val maxDiscount = getMaxOfferingDiscount()
        return StringUtils.replaceInjectableCopy(
            resourcesProvider.getString(R.string.Day1Discount_MainCopy_Subtitle1).toString(),
            maxDiscount
        )
    }

    private suspend fun getMaxOfferingDiscount(): String {
        // Looks only at the first offering of the first emission and takes its highest
        // discountPercentage. For example, with subscription offerings of 20 and 40 percent, the
        // result is "40".
        return getUserOfferingInteractor.offeringFlow.firstOrNull()
            ?.firstOrNull()?.subscriptionOfferings?.values?.maxByOrNull { it.discountPercentage }?.discountPercentage.toString()
    }
}
