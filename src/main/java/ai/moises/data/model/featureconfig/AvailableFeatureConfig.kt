/*
 * Sorts feature-config keys into three fixed lists: keys tagged as API-available, keys tagged as
 * remote-config-available, and keys that need a user session. The lists are built once, when the
 * object is first used, and callers read them through getters that return the stored lists. getAll
 * joins the API and remote-config lists into one list. A key matches another only when both its
 * string name and its conversion class are the same.
 */
package ai.moises.data.model.featureconfig

import ai.moises.data.model.featureconfig.AppFeatureConfig.*

object AvailableFeatureConfig {

    // Keys served through the API; getAll keeps this order and puts these keys first.
    private val apiAvailable: List<FeatureConfig.Key<*>> = listOf(
        CapoModeOnMobile.key,
        NavigateToPlayerTestAssignmentRemoteConfigOnMobile.key,
        Day1Offer.key,
        Day1DiscountOfferId.key,
        Day1DiscountOfferAvailableTime.key,
        AllowRecordingWithoutCredits.key,
        PlanFeaturesConfigOnMobile.key,
        SpecializedModelsOnMobile.key,
        DialogueTranscriptionOnMobile.key,
        UploadTemporaryUnavailable.key,
        SlowerProcessingTime.key,
        Upgradability.key,
        UpgradabilityBackendIntegration.key,
        Trial.key,
        TrialId.key,
        LyricsUpgradability.key,
        SongSections.key,
        EditSections.key,
        NewPaywallsOnMobile.key,
        OfferModeOnMobile.key,
        DeveloperMode.key,
        PriceTest.key,
        PriceId.key,
        DownloadManager.key,
        MixerManagement.key,
        SongSections.key,
        SongSectionsUpgradability.key,
        ShareSetlistOnMobile.key,
        CollaborationNotificationRequestOnMobile.key,
        CollaborationNotificationRequestRemoteConfigOnMobile.key,
        RudderStackLifeCycleEvents.key,
        JoinSetlist.key,
        UploadRecordingOnMobile.key,
        RecordingSeparationModelOnMobile.key,
        InternalAppNotification.key,
        ChordsBass.key,
        JamSessionLaunchBanner.key,
        AllowSetlistGuestExport.key,
        SetlistMemberManagementOnMobile.key,
        NewChordsUx.key,
        ControlTestRemoteConfig.key,
        ControlTestKillerFlag.key,
        TimeLimitPaywall.key,
        NewChordsMenu.key,
        LibraryFilter.key,
    )

    // Only two keys, and neither of them appears in the API list or the session list.
    private val remoteConfigAvailable: List<FeatureConfig.Key<*>> = listOf(
        ChangeSeparationButton.key,
        OnboardingSillsAndGoalsABTest.key
    )

    // Follows the API list in the same order but leaves out Day1DiscountOfferId,
    // Day1DiscountOfferAvailableTime, TrialId and PriceId. The two lists are written out
    // separately, so adding a key to one does not add it to the other.
    private val sessionNeeded: List<FeatureConfig.Key<*>> = listOf(
        CapoModeOnMobile.key,
        NavigateToPlayerTestAssignmentRemoteConfigOnMobile.key,
        Day1Offer.key,
        AllowRecordingWithoutCredits.key,
        PlanFeaturesConfigOnMobile.key,
        SpecializedModelsOnMobile.key,
        DialogueTranscriptionOnMobile.key,
        UploadTemporaryUnavailable.key,
        SlowerProcessingTime.key,
        Upgradability.key,
        UpgradabilityBackendIntegration.key,
        Trial.key,
        LyricsUpgradability.key,
        SongSections.key,
        EditSections.key,
        NewPaywallsOnMobile.key,
        OfferModeOnMobile.key,
        DeveloperMode.key,
        PriceTest.key,
        DownloadManager.key,
        MixerManagement.key,
        SongSections.key,
        SongSectionsUpgradability.key,
        ShareSetlistOnMobile.key,
        CollaborationNotificationRequestOnMobile.key,
        CollaborationNotificationRequestRemoteConfigOnMobile.key,
        RudderStackLifeCycleEvents.key,
        JoinSetlist.key,
        UploadRecordingOnMobile.key,
        RecordingSeparationModelOnMobile.key,
        InternalAppNotification.key,
        ChordsBass.key,
        JamSessionLaunchBanner.key,
        AllowSetlistGuestExport.key,
        SetlistMemberManagementOnMobile.key,
        NewChordsUx.key,
        ControlTestRemoteConfig.key,
        ControlTestKillerFlag.key,
        TimeLimitPaywall.key,
        NewChordsMenu.key,
        LibraryFilter.key,
    )

    // Returns the stored list itself; its Kotlin List type offers callers no mutating methods.
    fun getApiAvailable() = apiAvailable

    fun getRemoteConfigAvailable() = remoteConfigAvailable

    // Builds a new list on each call, with the 46 API entries followed by the 2 remote-config
    // entries, giving 48 entries in all.
    fun getAll() = apiAvailable + remoteConfigAvailable

    /**
     * Keys of the configs that need a user session.
     */
    fun getSessionNeeded() = sessionNeeded

}
