/*
 * Keeps the home screen's state in private mutable LiveData, shows it through read-only LiveData
 * views, and fills it from coroutines launched in viewModelScope. Banners come from a priority
 * flow with None dropped, connectivity comes from a flow with nulls dropped, and a user update may
 * lead to a rate-review prompt from the premium or the free client.
 */
package ai.moises.ui.home

// The other version of HomeViewModel's members, moved aside unchanged: they use types that exist
// nowhere (HomeHeaderState, Banner, HomeUpsellCampaignBannerState, JamSession, SelectedItemsSummary,
// NavigationEvent, RateReviewManager, NetworkManager) and shadow the extensions the built version
// uses (VerifyBannersToBeShown, SetupConnectivityState, HomeViewModelSetupUserUpdate). Listed in
// tools/not-compiling.txt.

import rating.RateReviewManager

class HomeViewModelOtherVersion {
    private val _header = MutableLiveData<HomeHeaderState>()
    /**
     * Has no public view; in this class only the collector in verifyBannersToBeShown writes it.
     */
    private val _visibleBanner = MutableLiveData<Banner>()
    private val _bannerState = MutableLiveData<HomeUpsellCampaignBannerState?>()
    private val _notificationList = MutableLiveData<List<JamSession>?>()
    private val _selectedSummary = MutableLiveData<SelectedItemsSummary?>(null)
    private val _navigationEvent = MutableLiveData<NavigationEvent?>()

    val navigationEvent: LiveData<NavigationEvent?> = _navigationEvent
    val header: LiveData<HomeHeaderState> = _header
    val bannerState: LiveData<HomeUpsellCampaignBannerState?> = _bannerState
    val notificationList: LiveData<List<JamSession>?> = _notificationList
    val selectedSummary: LiveData<SelectedItemsSummary?> = _selectedSummary

    private fun verifyBannersToBeShown() {
        viewModelScope.launch {
            // Each banner that is not None posts itself and then a new banner state, whose first
            // section text is the discount text for the largest offering discount; errors go to an
            // empty handler, so a failing flow shows nothing.
            bannersPriorityInteractor.checkBannerToBeShown()
                .filter { it != Banner.None }
                .collectUntil(
                    errorHandler = { },
                    collector = { visibleBanner ->
                        _visibleBanner.postValue(visibleBanner)
                        _bannerState.postValue(
                            HomeUpsellCampaignBannerState(
                                firstSectionText = resourcesProvider.getDiscountText(
                                    getMaxOfferingDiscount()
                                )
                            )
                        )
                    }
                )
        }
    }

    /**
     * Stops without prompting at the first missing piece: no current user, no RateReviewManager
     * instance, or a null premium flag; a null client for the user's tier also skips the prompt.
     */
    private suspend fun tryShowRateReviewDialog() {
        val user = userRepository.getCurrentUser() ?: return
        val rateReviewManager = RateReviewManager.instance ?: return
        val isPremium = user.isPremium() ?: return
        if (isPremium) {
            rateReviewManager.premiumUserClient?.tryShowReview(user)
        } else {
            rateReviewManager.freeUserClient?.tryShowReview(user)
        }
    }

    private fun setupConnectivityState() {
        viewModelScope.launch {
            // postValue lets the collector publish from whatever thread the flow emits on.
            NetworkManager.connectivityFlow.filterNotNull().collect { isConnected ->
                _isConnected.postValue(isConnected)
            }
        }
    }

    private fun setupUserUpdate() {
        viewModelScope.launch {
            // tryShowRateReviewDialog suspends, so it has to run inside this coroutine.
            tryShowRateReviewDialog()
        }
    }
}
