/*
 * Holds a flat set of string values (keys, type names, message text and punctuation fragments) as
 * fields of one singleton object. Each field is a public var marked @JvmField, so Java code reads
 * and writes it as a plain static field, and a reassignment at run time is seen by every later
 * reader. Several entries are fragments that only read as a whole message once other text is
 * concatenated to them.
 */
package ai.moises.ui.trackexport.constants

object ExportStrings {
    @JvmField
    var onTextClicked: String = "onTextClicked"

    @JvmField
    var versionCode: String = "versionCode"

    @JvmField
    var descriptor: String = "descriptor"

    @JvmField
    var thisPerformScaleAnimation: String = "\$this_performScaleAnimation"

    /**
     * resumeMessageA, B, C and D hold identical text but are separate fields, so reassigning one
     * leaves the other three unchanged.
     */
    @JvmField
    var resumeMessageA: String = "call to 'resume' before 'invoke' with coroutine"

    /**
     * Separator fragments like this one begin with a comma and a space and end with '=', so "a" +
     * labelMediumSeparator + "b" gives "a, labelMedium=b".
     */
    @JvmField
    var labelMediumSeparator: String = ", labelMedium="

    @JvmField
    var versionSuffix: String = " version"

    @JvmField
    var maxCustomExceptionEvents: String = "max_custom_exception_events"

    @JvmField
    var letterD: String = "d"

    @JvmField
    var key: String = "key"

    @JvmField
    var rolloutsState: String = "rolloutsState"

    @JvmField
    var track: String = "track"

    @JvmField
    var dispatcher: String = "dispatcher"

    @JvmField
    var getSignInIntentCallbackDescriptor: String = "com.google.android.gms.auth.api.identity.internal.IGetSignInIntentCallback"

    @JvmField
    var guestsCountSeparator: String = ", guestsCount="

    @JvmField
    var wifi: String = "wifi"

    /**
     * Begins with a period, so it can follow earlier text directly with no space added in between.
     */
    @JvmField
    var skippingVisibilityMessage: String = ". Skipping setting visibility."

    @JvmField
    var skippingDialogueLineMessage: String = "Skipping dialogue line with fewer columns than format: "

    @JvmField
    var onAttachMultipleContextsMessage: String = "onAttach called multiple times with different Context! Hilt Fragments should not be retained."

    @JvmField
    var minComparisonValue: String = "min_comparison_value"

    /**
     * Ends with a colon but no trailing space, unlike taskWithIdPrefix.
     */
    @JvmField
    var missingRequiredProperties: String = "Missing required properties:"

    @JvmField
    var keyCategoryIds: String = "KEY_CATEGORY_IDS"

    @JvmField
    var typeCheckerState: String = "typeCheckerState"

    @JvmField
    var resumeMessageB: String = "call to 'resume' before 'invoke' with coroutine"

    @JvmField
    var nullStringCastMessage: String = "null cannot be cast to non-null type kotlin.String"

    @JvmField
    var defaultSeparationOptionInteractor: String = "defaultSeparationOptionInteractor"

    @JvmField
    var closeParen: String = ")"

    @JvmField
    var completion: String = "completion"

    /**
     * The trailing space keeps an appended value apart from the prefix: "Task with id: " + "7"
     * gives "Task with id: 7".
     */
    @JvmField
    var taskWithIdPrefix: String = "Task with id: "

    @JvmField
    var audioMimeType: String = "audio/*"

    /**
     * Also ends with a space, so appending a depth such as 24 yields the complete message.
     */
    @JvmField
    var unsupportedBigEndianBitDepth: String = "Unsupported big endian PCM bit depth: "

    @JvmField
    var doubleType: String = "DOUBLE"

    @JvmField
    var thisParameterName: String = "<this>"

    @JvmField
    var exifInterface: String = "ExifInterface"

    @JvmField
    var visitChildrenUnattached: String = "visitChildren called on an unattached node"

    @JvmField
    var taskId: String = "taskId"

    @JvmField
    var keyCustomAuthDomain: String = "com.google.firebase.auth.KEY_CUSTOM_AUTH_DOMAIN"

    @JvmField
    var getOutputStreamCall: String = "getOutputStream(...)"

    @JvmField
    var typeTable: String = "typeTable"

    @JvmField
    var assumeRoleWithWebIdentity: String = "AssumeRoleWithWebIdentity"

    @JvmField
    var skuList: String = "skuList"

    @JvmField
    var getInstanceCall: String = "getInstance(...)"

    @JvmField
    var separateB: String = "SEPARATE_B"

    @JvmField
    var localeIdentifier: String = "localeIdentifier"

    @JvmField
    var chordSkillLevelSeparator: String = ", chordSkillLevel="

    @JvmField
    var resumeMessageC: String = "call to 'resume' before 'invoke' with coroutine"

    @JvmField
    var iso88594: String = "ISO-8859-4"

    @JvmField
    var openBracket: String = "["

    @JvmField
    var onClick: String = "OnClick"

    @JvmField
    var stringType: String = "string"

    @JvmField
    var errorCode: String = "error_code"

    @JvmField
    var resetPasswordClickedResult: String = "reset_password_clicked_result"

    @JvmField
    var resumeMessageD: String = "call to 'resume' before 'invoke' with coroutine"
}
