/*
 * Gathers fixed string literals as fields of one singleton object, where @JvmField makes each a
 * public static field that Java code reads and writes directly, with no getter or setter. Every
 * field is a var, so any caller can reassign one at runtime and all later readers see the new
 * value. Some fields repeat the same text under separate names, such as thisPlaceholder and
 * thisPlaceholderAlt, so reassigning one copy leaves the other unchanged.
 */
package app.constants5

object AppStrings {
    @JvmField var fragmentStrictModeTag = "FragmentStrictMode"

    @JvmField var firebaseTooManyRequestsMessage = "Firebase servers have received too many requests from this client in a short period of time. Please try again later."

    @JvmField var notificationIdKey = "notificationId"

    @JvmField var stringTypeName = "string"

    @JvmField var thisPlaceholder = "<this>"

    @JvmField var resumeBeforeInvokeMessage = "call to 'resume' before 'invoke' with coroutine"

    @JvmField var kPropertyName = "KProperty"

    @JvmField var isCancellingSuffix = " is cancelling"

    @JvmField var viewParentPrefix = "ViewParent "

    @JvmField var emptyString = ""

    @JvmField var avcMimeType = "video/avc"

    @JvmField var applyingCastErrorMessage = "null cannot be cast to non-null type ai.moises.data.ApplyUpgradabilityState.Applying"

    @JvmField var buttonWidgetClassName = "android.widget.Button"

    @JvmField var hardwareValue = "hardware"

    @JvmField var putBooleanMethodName = "putBoolean"

    @JvmField var valueKey = "value"

    @JvmField var emptyStringAlt = ""

    @JvmField var intervalDurationKey = "interval_duration"

    @JvmField var oldProductIdKey = "oldProductId"

    @JvmField var idKey = "id"

    @JvmField var typeParametersCallText = "getTypeParameters(...)"

    @JvmField var exportMixWorkerClassName = "ai.moises.service.worker.ExportMixWorker"

    /**
     * The leading comma and trailing equals sign mean this text joins onto a preceding item and
     * expects a value right after it.
     */
    @JvmField var expiresInSecsSuffix = ", expiresInSecs="

    @JvmField var isEmailVerifiedKey = "isEmailVerified"

    /**
     * The backslash escapes the dollar sign, so the stored text begins with a literal dollar and
     * no string template is expanded.
     */
    @JvmField var fcmTokensParameterName = "\$fcmTokens"

    @JvmField var customScalarAdaptersKey = "customScalarAdapters"

    @JvmField var currentBeatsPathInteractorName = "getCurrentBeatsPathInteractor"

    @JvmField var navigatorTagName = "FragmentNavigator"

    @JvmField var thisPlaceholderAlt = "<this>"

    @JvmField var timestampSuffix = ", timestamp="

    @JvmField var backwardValue = "BACKWARD"

    /**
     * The leading single quote closes a quoted item that comes before the columnNames label.
     */
    @JvmField var columnNamesSuffix = "', columnNames="

    /**
     * Both dollar signs are escaped, so the stored text keeps two literal dollar signs and nothing
     * is interpolated.
     */
    @JvmField var doWhenResumedParameterName = "\$this\$doWhenResumed"

    @JvmField var markingEventLogPrefix = "RudderDeviceModeManager: updateMessageStatusBasedOnTransformations: marking event: "

    @JvmField var redactedEventsTable = "redacted_events"

    @JvmField var providerIdKey = "providerId"

    @JvmField var platformKey = "platform"

    @JvmField var steelblueColorName = "steelblue"

    @JvmField var nullBufferErrorMessage = "The bufferSupplier returned a null buffer"

    @JvmField var sampledMarkerKey = "coil#is_sampled"

    @JvmField var urlPathSuffix = ", urlPath="

    @JvmField var higherIsBetterValue = "HIGHER_IS_BETTER"

    @JvmField var pushValue = "push"

    @JvmField var resumeBeforeInvokeMessageAlt = "call to 'resume' before 'invoke' with coroutine"

    @JvmField var bbLabel = "Bb"

    @JvmField var descriptionKey = "description"

    @JvmField var appVersionKey = "appVersion"

    @JvmField var formatThisArgsText = "format(this, *args)"

    @JvmField var hitsSuffix = ",hits="

    @JvmField var javaResolverSettingsKey = "javaResolverSettings"

    @JvmField var eglProtectedContentExtension = "EGL_EXT_protected_content"
}
