/*
 * Lists the app's feature flags and remote configs as a sealed set of singleton objects. Each
 * object gives the name it is looked up under, the Java class its stored value converts to, and a
 * fallback value. The constructor folds the name and class into a FeatureConfig.Key. Callers pass
 * that key to whatever reads remote values and fall back to defaultValue. Because the class is
 * sealed, a when over AppFeatureConfig can list every object without an else branch.
 */
package ai.moises.data.model.featureconfig

import org.json.JSONObject

/**
 * The feature flags and remote configs the app reads: each has its key (the flag name it is
 * stored under) and the value used while no remote value is known.
 */
sealed class AppFeatureConfig<T : Any>(name: String, convertClass: Class<T>, val defaultValue: T) {

    /**
     * Built once per object from the constructor's name and class, and convertClass is kept only
     * inside this key. Changing an object's name string changes which stored flag it reads, while
     * renaming the object itself does not.
     */
    val key: FeatureConfig.Key<T> = FeatureConfig.Key(convertClass, name)

    /** Same as defaultValue. */
    val value: T get() = defaultValue

    /**
     * Boolean flags pass Boolean::class.javaObjectType, the boxed java.lang.Boolean class, because
     * T is bounded by Any and the default false is boxed as well.
     */
    data object CapoModeOnMobile : AppFeatureConfig<Boolean>("CapoModeOnMobile", Boolean::class.javaObjectType, false)
    data object Day1Offer : AppFeatureConfig<Boolean>("Day1Offer", Boolean::class.javaObjectType, false)
    data object AllowRecordingWithoutCredits : AppFeatureConfig<Boolean>("AllowRecordingWithoutCredits", Boolean::class.javaObjectType, false)
    data object SpecializedModelsOnMobile : AppFeatureConfig<Boolean>("SpecializedModelsOnMobile", Boolean::class.javaObjectType, false)
    data object DialogueTranscriptionOnMobile : AppFeatureConfig<Boolean>("DialogueTranscriptionOnMobile", Boolean::class.javaObjectType, false)
    /**
     * Every Boolean entry in this list defaults to false, so a caller that gets no remote value
     * sees each of them as off.
     */
    data object UploadTemporaryUnavailable : AppFeatureConfig<Boolean>("UploadTemporaryUnavailable", Boolean::class.javaObjectType, false)
    data object SlowerProcessingTime : AppFeatureConfig<Boolean>("SlowerProcessingTime", Boolean::class.javaObjectType, false)
    data object Upgradability : AppFeatureConfig<Boolean>("Upgradability", Boolean::class.javaObjectType, false)
    data object UpgradabilityBackendIntegration : AppFeatureConfig<Boolean>("UpgradabilityBackendIntegration", Boolean::class.javaObjectType, false)
    data object Trial : AppFeatureConfig<Boolean>("Trial", Boolean::class.javaObjectType, false)
    data object LyricsUpgradability : AppFeatureConfig<Boolean>("LyricsUpgradability", Boolean::class.javaObjectType, false)
    data object SongSections : AppFeatureConfig<Boolean>("SongSections", Boolean::class.javaObjectType, false)
    data object EditSections : AppFeatureConfig<Boolean>("EditSections", Boolean::class.javaObjectType, false)
    data object NewPaywallsOnMobile : AppFeatureConfig<Boolean>("NewPaywallsOnMobile", Boolean::class.javaObjectType, false)
    data object OfferModeOnMobile : AppFeatureConfig<Boolean>("OfferModeOnMobile", Boolean::class.javaObjectType, false)
    data object DeveloperMode : AppFeatureConfig<Boolean>("DeveloperMode", Boolean::class.javaObjectType, false)
    data object PriceTest : AppFeatureConfig<Boolean>("PriceTest", Boolean::class.javaObjectType, false)
    data object DownloadManager : AppFeatureConfig<Boolean>("DownloadManager", Boolean::class.javaObjectType, false)
    data object MixerManagement : AppFeatureConfig<Boolean>("MixerManagement", Boolean::class.javaObjectType, false)
    data object SongSectionsUpgradability : AppFeatureConfig<Boolean>("SongSectionsUpgradability", Boolean::class.javaObjectType, false)
    data object ShareSetlistOnMobile : AppFeatureConfig<Boolean>("ShareSetlistOnMobile", Boolean::class.javaObjectType, false)
    data object CollaborationNotificationRequestOnMobile : AppFeatureConfig<Boolean>("CollaborationNotificationRequestOnMobile", Boolean::class.javaObjectType, false)
    data object RudderStackLifeCycleEvents : AppFeatureConfig<Boolean>("RudderStackLifeCycleEvents", Boolean::class.javaObjectType, false)
    data object JoinSetlist : AppFeatureConfig<Boolean>("JoinSetlist", Boolean::class.javaObjectType, false)
    data object UploadRecordingOnMobile : AppFeatureConfig<Boolean>("UploadRecordingOnMobile", Boolean::class.javaObjectType, false)
    /**
     * A String config whose default is an empty string rather than null, since T must be non-null.
     */
    data object RecordingSeparationModelOnMobile : AppFeatureConfig<String>("RecordingSeparationModelOnMobile", String::class.java, "")
    data object InternalAppNotification : AppFeatureConfig<Boolean>("InternalAppNotification", Boolean::class.javaObjectType, false)
    data object ChordsBass : AppFeatureConfig<Boolean>("ChordsBass", Boolean::class.javaObjectType, false)
    data object JamSessionLaunchBanner : AppFeatureConfig<Boolean>("JamSessionLaunchBanner", Boolean::class.javaObjectType, false)
    data object AllowSetlistGuestExport : AppFeatureConfig<Boolean>("AllowSetlistGuestExport", Boolean::class.javaObjectType, false)
    data object SetlistMemberManagementOnMobile : AppFeatureConfig<Boolean>("SetlistMemberManagementOnMobile", Boolean::class.javaObjectType, false)
    data object NewChordsUx : AppFeatureConfig<Boolean>("NewChordsUx", Boolean::class.javaObjectType, false)
    /**
     * ControlTestRemoteConfig and ControlTestKillerFlag are ordinary Boolean entries like the
     * rest; nothing here treats them differently.
     */
    data object ControlTestRemoteConfig : AppFeatureConfig<Boolean>("ControlTestRemoteConfig", Boolean::class.javaObjectType, false)
    data object ControlTestKillerFlag : AppFeatureConfig<Boolean>("ControlTestKillerFlag", Boolean::class.javaObjectType, false)
    data object TimeLimitPaywall : AppFeatureConfig<Boolean>("TimeLimitPaywall", Boolean::class.javaObjectType, false)
    data object NewChordsMenu : AppFeatureConfig<Boolean>("NewChordsMenu", Boolean::class.javaObjectType, false)
    data object LibraryFilter : AppFeatureConfig<Boolean>("LibraryFilter", Boolean::class.javaObjectType, false)
    data object ChangeSeparationButton : AppFeatureConfig<Boolean>("ChangeSeparationButton", Boolean::class.java, false)
    data object OnboardingSillsAndGoalsABTest : AppFeatureConfig<Boolean>("OnboardingSillsAndGoalsABTest", Boolean::class.java, false)
    /**
     * Like the String configs that follow, this one defaults to an empty string, because the type
     * parameter is String and not String?.
     */
    data object NavigateToPlayerTestAssignmentRemoteConfigOnMobile : AppFeatureConfig<String>("NavigateToPlayerTestAssignmentRemoteConfigOnMobile", String::class.java, "")
    data object Day1DiscountOfferId : AppFeatureConfig<String>("Day1DiscountOfferId", String::class.java, "")
    data object TrialId : AppFeatureConfig<String>("TrialId", String::class.java, "")
    data object PriceId : AppFeatureConfig<String>("PriceId", String::class.java, "")
    /**
     * The only Long config: Long::class.javaObjectType is the boxed java.lang.Long, and the
     * default is 0L.
     */
    data object Day1DiscountOfferAvailableTime : AppFeatureConfig<Long>("Day1DiscountOfferAvailableTime", Long::class.javaObjectType, 0L)
    data object PlanFeaturesConfigOnMobile : AppFeatureConfig<Boolean>("PlanFeaturesConfigOnMobile", Boolean::class.javaObjectType, false)
    /**
     * The only config whose value is a structured object. It converts to
     * CollaborationNotificationRequestConfig, and its default is whatever that class's no-argument
     * constructor gives.
     */
    data object CollaborationNotificationRequestRemoteConfigOnMobile : AppFeatureConfig<CollaborationNotificationRequestConfig>(
        "CollaborationNotificationRequestRemoteConfigOnMobile",
        CollaborationNotificationRequestConfig::class.java,
        CollaborationNotificationRequestConfig(),
    )
}
