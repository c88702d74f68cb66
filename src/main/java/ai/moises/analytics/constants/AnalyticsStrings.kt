/*
 * Holds shared string constants (map keys, names, type codes, MIME types, format patterns and
 * message texts) in one object, whose members Java code sees as static fields through @JvmField.
 * Each member is a var, so any caller can reassign it at runtime, and every later read of that
 * field returns the new value rather than the literal written here.
 */
package ai.moises.analytics.constants

object AnalyticsStrings {
    @JvmField var openBrace = "{"
    @JvmField var contentKey = "content"
    @JvmField var callbackKey = "cb"
    @JvmField var builtInsPackageScopeName = "getBuiltInsPackageScope"
    @JvmField var builderKey = "builder"
    @JvmField var nativeReportsName = "native-reports"
    /**
     * The 32 in this text is not checked against anything here, so any code that enforces a key
     * length must keep its own limit.
     */
    @JvmField var keyLengthMessage = "The key length in bytes must be 32."
    @JvmField var windowInsetsName = "windowInsets"
    /**
     * The backslash escapes the dollar sign, so the stored text starts with a literal "$this_"
     * instead of Kotlin reading it as a string template.
     */
    @JvmField var thisBuildFragmentKey = "\$this_buildScalaUIDialogFragment"
    @JvmField var mimeTypesExtra = "android.intent.extra.MIME_TYPES"
    @JvmField var bytesListType = "BYTES_LIST"
    @JvmField var serviceLookupName = "zzg"
    @JvmField var endAdUnitExposureError = "Call to endAdUnitExposure for unknown ad unit id"
    @JvmField var typeKey = "type"
    @JvmField var separator = ", "
    @JvmField var applicationType = "application"
    @JvmField var mp4VttMimeType = "application/x-mp4-vtt"
    @JvmField var rateEventName = "fb_mobile_rate"
    @JvmField var openBracket = "["
    @JvmField var cloudHsmClusterIdPrefix = "CloudHsmClusterId: "
    /**
     * Starts with a comma and ends with an equals sign, so it goes between one value and the
     * columns value when a text is built by concatenation.
     */
    @JvmField var columnsSeparator = ", columns="
    @JvmField var safelistedEventsKey = "safelisted_events"
    @JvmField var textsAdapterName = "textsAdapter"
    @JvmField var measurementDatabaseName = "google_app_measurement.db"
    @JvmField var varyHeader = "vary"
    @JvmField var resourceSuffix = "_r"
    /**
     * Begins with a space because it is appended directly after a name.
     */
    @JvmField var proceedCallMessage = " must call proceed() exactly once"
    @JvmField var thisPlaceholder = "<this>"
    /**
     * The inner quotes are escaped so the component name and key appear quoted inside the message.
     */
    @JvmField var restoreStateError = "Bundle with restored state for the component \"androidx.savedstate.Restarter\" must contain list of strings by the key \"classes_to_restore\""
    @JvmField var hevcTunnelDecoderName = "OMX.bcm.vdec.hevc.tunnel"
    @JvmField var visibilityImplName = "visibilityImpl"
    @JvmField var contentCompAlgoPrefix = "ContentCompAlgo "
    @JvmField var providerPackageNameKey = "wakizashiProviderInfo.packageName"
    @JvmField var clearIdentifiedProfileMessage = "clearing identified profile request made"
    @JvmField var iteratorRemoveMessage = "no calls to next() since the last call to remove()"
    @JvmField var settingsRequestError = "Settings request failed."
    @JvmField var hpkeKeyParseError = "Parsing HpkePrivateKey failed"
    /**
     * The %s placeholder is filled by one argument when the text is passed through String.format.
     */
    @JvmField var traceNotStoppedMessage = "Trace '%s' is started but not stopped when it is destructed!"
    @JvmField var cvCode = "CV"
    @JvmField var dot = "."
    @JvmField var modalityKey = "modality"
    @JvmField var rsCode = "RS"
    @JvmField var resumeBeforeInvokeError = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var maskedValue = "*****"
    @JvmField var onTextClickedName = "onTextClicked"
    @JvmField var enumType = "ENUM"
    @JvmField var stopTimerMessage = "Stopping timer for "
    /**
     * The pattern letters follow SimpleDateFormat, where Z appends the zone offset directly after
     * the seconds with no space.
     */
    @JvmField var dateTimeFormat = "yyyy-MM-dd HH:mm:ssZ"
    @JvmField var unexpectedPingAckMessage = "Received unexpected ping ack. Expecting "
    @JvmField var actionNeededSeparator = ", actionNeeded="
    @JvmField var defaultInstanceName = "DEFAULT_INSTANCE"
    @JvmField var firebaseInstallationIdKey = "firebaseInstallationId"
    @JvmField var serviceConfigParseError = "failed to parse service config"
}
