/*
 * Holds fixed message fragments, keys, format strings and identifiers as fields of one singleton.
 * Each is a @JvmField var, so Java callers read it as a plain static field, and any code can
 * reassign it for every user at once. Most are pieces meant to be concatenated, so their leading
 * or trailing spaces, commas and colons are part of the value.
 */
package app.messages

object AppStrings {
    /**
     * The trailing space lets the resource name be appended directly.
     */
    @JvmField var xmlReadErrorPrefix = "Failed to read xml resource "
    @JvmField var negativeSourceOffsetMessage = "Source offset < 0: "
    @JvmField var userAgentPrefix = "datatransport/3.1.9 android/"
    @JvmField var givenSuffix = ". Given:"
    @JvmField var offerIdLabel = ", offerId="
    @JvmField var mp3DecoderName = "OMX.MTK.AUDIO.DECODER.MP3"
    @JvmField var activityKey = "activity"
    @JvmField var textStyleLabel = ", textStyle="
    /**
     * This holds the same text as activityKey, so the two must be changed together if they are to
     * stay equal.
     */
    @JvmField var activityTypeKey = "activity"
    @JvmField var parcelKey = "parcel"
    @JvmField var suspendResumeMessage = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var stringBuilderDescriptor = "Ljava/lang/StringBuilder;"
    @JvmField var descriptorKey = "descriptor"
    @JvmField var noDecisionValue = "NO_DECISION"
    @JvmField var queueAutoRunMessage = "queue met criteria to run automatically"
    @JvmField var typeKey = "type"
    @JvmField var amazonErrorValue = "AMAZON_ERROR"
    @JvmField var stringValueNullMessage = "StringValue cannot be null."
    @JvmField var balanceKey = "balance"
    @JvmField var newVisibilityKey = "newVisibility"
    @JvmField var tokenNullMessage = "idToken, accessToken and authCode cannot all be null"
    @JvmField var blockKey = "block"
    @JvmField var onStartSeekSignature = "onStartSeek()V"
    @JvmField var pidLabel = "]  PID: ["
    @JvmField var newKeySelectionSuffix = " when new keys are picked according to "
    @JvmField var firstParamName = "p1"
    /**
     * The %d placeholder must be filled with one integer through String.format before display.
     */
    @JvmField var xChaChaNonceMessage = "XChaCha20 uses 192-bit nonces, but got a %d-bit nonce"
    @JvmField var selectorsKey = "selectors"
    @JvmField var isAnyKey = "is_any"
    @JvmField var packagesKey = "packages"
    @JvmField var dstKey = "dst"
    @JvmField var capabilityQueryFailedSuffix = " (failed to query capabilities)"
    /**
     * This is identical to suspendResumeMessage, but the two are separate fields and can diverge
     * once either is reassigned.
     */
    @JvmField var suspendResumeMessageAlt = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var subscriptionPrefix = "Subscription(availableCredits="
    @JvmField var dyLabel = ", dy="
    @JvmField var defaultValue = "Default"
    @JvmField var sharedPreferencesKey = "sharedPreferences"
    @JvmField var itKey = "it"
    @JvmField var invalidRequestPrefix = "Invalid request for "
    @JvmField var sha256Algorithm = "SHA-256"
    @JvmField var statusBarHeightResName = "status_bar_height"
    @JvmField var vp9MimeType = "video/x-vnd.on2.vp9"
    @JvmField var pingSuffix = " ping"
    @JvmField var colonSeparator = ": "
    @JvmField var arrayIndexScaleKey = "arrayIndexScale"
    /**
     * The bracket is opened but not closed, so callers append the start value and the rest of the
     * text.
     */
    @JvmField var negativeEndMessage = "end cannot be negative. [start: "
    @JvmField var getTournamentsName = "getTournaments"
}
