/*
 * Collects text values used elsewhere as names, keys, messages and message fragments in one
 * singleton, each exposed as a mutable property.
 */
package ai.moises.data.voicestudio.data.repository.constants

/**
 * Every property is a var, so any caller can reassign it at runtime, and all later readers of the
 * same object see the new text.
 */
object StringConstants {
    var isSynthetic = "isSynthetic"
    var chachaPolyRawName = "CHACHA20_POLY1305_RAW"
    var secondLabel = "second"
    var dLabel = "d"
    /**
     * The leading space lets it follow a name directly when concatenated.
     */
    var alreadyCompleteSuffix = " is already marked as complete."
    var executorName = "executor"
    var layoutDescriptionWarning = "WARNING NO app:layoutDescription tag"
    var goalLocalServiceName = "goalLocalService"
    var huaweiAppMarketPackage = "com.huawei.appmarket"
    var cacheStillValidMessage = "Cache still valid but referrer not found"
    var nullLiteral = "null"
    var bqCode = "BQ"
    var getTaskByIdInteractorName = "getTaskByIdInteractor"
    var getInstanceLabel = "getInstance(...)"
    var facebookCallingPackageKey =
        "com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage"
    /**
     * It begins with a comma and space and ends with an equals sign, so it fits between earlier
     * text and a following value.
     */
    var startSizeLabel = ", startSize="
    var inviteMessage = "Me invited you"
    var integrationName = "integration"
    var onActionButtonClickSignature = "onActionButtonClick()V"
    var spaceText = " "
    var readOnlySuffix = " is read-only"
    /**
     * It holds the same text as resumeBeforeInvokeMessage2, 3 and 4; each is a separate property,
     * so reassigning one leaves the others unchanged.
     */
    var resumeBeforeInvokeMessage1 = "call to 'resume' before 'invoke' with coroutine"
    var onAttachWarning =
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
    var resumeBeforeInvokeMessage2 = "call to 'resume' before 'invoke' with coroutine"
    var trackInteractionTrackerName = "trackInteractionTracker"
    var deeplinkDataKey = "deeplink_data"
    var contextKey = "context"
    var emptyString = ""
    var closeParen = ")"
    /**
     * The trailing space separates the message from the key appended after it.
     */
    var duplicateKeyMessage = "Multiple entries with same key: "
    var awaitResultLabel = "result.await()"
    var inAppType = "inapp"
    var relativeCurveToPrefix = "RelativeCurveTo(dx1="
    var proximityOnName = "proximityOn"
    var deviceBatteryLevelPrefix = "Device{batteryLevel="
    var offerOverridesKey = "offer_overrides"
    var resumeBeforeInvokeMessage3 = "call to 'resume' before 'invoke' with coroutine"
    var translationYName = "translationY"
    var uzsCurrencyCode = "UZS"
    var developerErrorCode = "DEVELOPER_ERROR"
    var skipAppLaunchBreakMessage = "Skipping app launch break"
    var fontSizeValuesWarning =
        "Multiple values in fontSize attribute. Picking the second value for vertical font size and ignoring the first."
    var resumeBeforeInvokeMessage4 = "call to 'resume' before 'invoke' with coroutine"
    var thumbnailKey = "thumbnail"
    var reflectedFieldName = "zze"
    var titleSeparator = " - "
}
