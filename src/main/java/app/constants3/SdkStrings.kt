/*
 * A singleton holding string literals used as log tags, messages, keys, labels and format
 * templates. Each entry is a `@JvmField var`, so Java callers read it as a static field and any
 * caller can reassign it at runtime.
 */
package app.constants3

object SdkStrings {
    /**
     * It begins with a closing parenthesis and ends with a space, so concatenation closes a
     * parenthesised value and leaves a gap before the tag text.
     */
    @JvmField var tagErrorSuffix = ") is unexpected for tag: "
    @JvmField var fragmentManagerTag = "FragmentManager"
    /**
     * Format template with one `%s`, filled with the result; `String.format` without an argument
     * throws `MissingFormatArgumentException`.
     */
    @JvmField var billingConfigReturnedTwiceMessage = "BillingClient getBillingConfigAsync has returned more than once, with result: %s."
    @JvmField var targetChangeNotSetName = "TARGETCHANGE_NOT_SET"
    @JvmField var closedState = "closed"
    @JvmField var purchaseOfferingKeyName = "purchaseOfferingKey"
    @JvmField var driverValue = "driver"
    @JvmField var idTokenEmptyMessage = "idToken cannot be empty"
    @JvmField var rolloutsPublishErrorMessage = "Exception publishing RolloutsState to subscribers. Continuing to listen for changes."
    @JvmField var nullString = "null"
    @JvmField var resumeBeforeInvokeMessage = "call to 'resume' before 'invoke' with coroutine"
    /**
     * Same text as `resumeBeforeInvokeMessage`, but a separate var, so reassigning one leaves the
     * other unchanged.
     */
    @JvmField var resumeBeforeInvokeAltMessage = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var singleCallLabel = "single(...)"
    @JvmField var preferencesCommunicationPrefix = "Preferences(communication="
    @JvmField var crCode = "CR"
    @JvmField var thisLabel = "(this)"
    @JvmField var nullSingleSourceMessage = "The mapper returned a null SingleSource"
    @JvmField var saveLabel = "Save"
    @JvmField var valueKey = "value"
    @JvmField var mParticleName = "MPARTICLE"
    @JvmField var expiredEventNameKey = "expired_event_name"
    @JvmField var unknownHttp2ErrorPrefix = "Unrecognized HTTP/2 error code: "
    @JvmField var percentSuffix = "%)"
    @JvmField var hostHeader = "Host"
    @JvmField var smartLoginMenuIconUrlKey = "smart_login_menu_icon_url"
    @JvmField var onSuccessName = "onSuccess"
    @JvmField var firebaseMessagingTag = "FirebaseMessaging"
    @JvmField var dx3Separator = ", dx3="
    @JvmField var acceptHeader = "Accept"
    /**
     * Format template with a single `%s` for the key.
     */
    @JvmField var badKeyMessage = "Bad key: %s"
    @JvmField var systemJobInfoConverterTag = "SystemJobInfoConverter"
    @JvmField var setterParamName = "<set-?>"
    @JvmField var playerControlAnimatorName = "playerControlAnimator"
    @JvmField var dataKey = "data"
    @JvmField var modelClassKey = "modelClass"
}
