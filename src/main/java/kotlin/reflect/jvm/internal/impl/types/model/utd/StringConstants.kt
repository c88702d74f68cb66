/*
 * Holds string literals used as keys, names, error messages, SQL text and message prefixes, each
 * exposed as a static field of a singleton object through @JvmField. The fields are declared var,
 * so Java or Kotlin code can reassign any of them at runtime and every later reader sees the new
 * text. None of them is a compile-time constant. The object has no methods, and nothing depends on
 * the order of the fields.
 */
package kotlin.reflect.jvm.internal.impl.types.model.utd

@Suppress("MemberVisibilityCanBePrivate", "KotlinRedundantDiagnosticSuppress")
object StringConstants {


    @JvmField var sequencePrefix: String = "[)>\u001E06\u001D"

    @JvmField var stateUnspecified: String = "STATE_UNSPECIFIED"

    @JvmField var recaptchaNotEnabledError: String = "ERROR_RECAPTCHA_NOT_ENABLED"

    /**
     * A caller must append the current value and a closing parenthesis, which this text leaves
     * out.
     */
    @JvmField var slotReaderCurrentPrefix: String = "SlotReader(current="

    @JvmField var sqKey: String = "sq"

    @JvmField var isStopTrackingUsed: String = "is_stop_tracking_used"

    @JvmField var avatar: String = "avatar"

    @JvmField var filledCheckIcon: String = "Filled.Check"

    @JvmField var revenueCatEtagHeader: String = "X-RevenueCat-ETag"

    @JvmField var emptyString: String = ""

    @JvmField var upperCaseWithUnderscores: String = "UPPER_CASE_WITH_UNDERSCORES"

    @JvmField var loginsPrefix: String = "Logins: "

    @JvmField var typeKey: String = "type"

    /**
     * Uses the protobuf type URL form, which is a host prefix followed by the fully qualified
     * message name.
     */
    @JvmField var aesGcmSivKeyType: String = "type.googleapis.com/google.crypto.tink.AesGcmSivKey"

    @JvmField var cnNorth1Region: String = "CN_NORTH_1"

    @JvmField var appsflyerDataName: String = "appsflyer-data"

    /**
     * The trailing space belongs to the value, so a class name can be appended directly.
     */
    @JvmField var protoBufferClassNotFoundPrefix: String = "Unable to find proto buffer class: "

    @JvmField var dataKey: String = "data"

    @JvmField var customScalarAdaptersKey: String = "customScalarAdapters"

    @JvmField var always: String = "ALWAYS"

    /**
     * coroutineResumeBeforeInvokeAlt and coroutineResumeBeforeInvokeSecond hold the same text, but
     * each is a separate var, so reassigning one leaves the others unchanged.
     */
    @JvmField var coroutineResumeBeforeInvoke: String = "call to 'resume' before 'invoke' with coroutine"

    @JvmField var ebmlLacingSampleSizeError: String = "EBML lacing sample size out of range."

    /**
     * Matches the message format Kotlin uses when a null value is cast to a non-null type.
     */
    @JvmField var registerPushNotificationCastError: String = "null cannot be cast to non-null type io.customer.sdk.queue.taskdata.RegisterPushNotificationQueueTaskData"

    @JvmField var appEventsName: String = "AppEvents"

    @JvmField var onRecreationRegistrationError: String = "Internal error: OnRecreation should be registered only on components that implement ViewModelStoreOwner"

    @JvmField var fragmentViewField: String = "operation.fragment.mView"

    @JvmField var recomposerAnimationName: String = "Recomposer:animation"

    @JvmField var fileLoadingName: String = "FileLoading"

    /**
     * thisExtensionName and thisParamName hold the same text as separate fields, so changing one
     * does not update the others.
     */
    @JvmField var thisReceiverName: String = "<this>"

    @JvmField var typeMismatchedArgumentsError: String = "TYPE_WITH_MISMATCHED_TYPE_ARGUMENTS_AND_PARAMETERS"

    @JvmField var audioChannelCountConstraintError: String = "Audio channel count constraints cannot be applied without reference to Context. Build the track selector instance with one of the non-deprecated constructors that take a Context argument."

    @JvmField var closeParen: String = ")"

    @JvmField var newRouteName: String = "newRoute"

    @JvmField var thisExtensionName: String = "<this>"

    @JvmField var thisParamName: String = "<this>"

    @JvmField var coroutineResumeBeforeInvokeAlt: String = "call to 'resume' before 'invoke' with coroutine"

    @JvmField var hashTypeNotSetError: String = "hash type is not set"

    @JvmField var stringType: String = "string"

    @JvmField var loadReaderCloseError: String = "could not close load reader"

    @JvmField var messageKey: String = "message"

    @JvmField var abiUnknown: String = "ABI_UNKNOWN"

    @JvmField var coroutineResumeBeforeInvokeSecond: String = "call to 'resume' before 'invoke' with coroutine"

    @JvmField var screenViewEvent: String = "screen_view"

    @JvmField var preferencesName: String = "preferences"

    @JvmField var onTrimFinishedResult: String = "ON_TRIM_FINISHED_RESULT"

    /**
     * Ends with a space so the rejected value can be appended directly.
     */
    @JvmField var enumCreateErrorPrefix: String = "Cannot create enum from "

    @JvmField var forIn: String = "FOR_IN"

    @JvmField var uriKey: String = "uri"

    @JvmField var fcmName: String = "fcm"

    @JvmField var internalErrorMessage: String = "An internal error has occurred."

    /**
     * Takes one bind argument for work_spec_id and returns a single boolean row. The row is true
     * when no dependency row for that id has a prerequisite whose workspec state is not 2.
     */
    @JvmField var dependencyCountQuery: String = "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)"

    /**
     * Holds only the start of an UPDATE statement, ending inside an open parenthesis after a
     * bitwise OR. A caller must append an operand, the closing parenthesis and any WHERE clause
     * before it can run.
     */
    @JvmField var updateEventsStatusQuery: String = "UPDATE events SET status = (status | "

    @JvmField var paywallPlaybackSpeedName: String = "paywall-playbackSpeed"

    @JvmField var sourceKey: String = "source"

    @JvmField var inflaterName: String = "inflater"

    @JvmField var consentSettingsSendError: String = "Failed to send consent settings to service"

    @JvmField var anonymousParameterName: String = "<anonymous parameter 1>"

    @JvmField var facebookVersionKey: String = "facebookVersion"
}
