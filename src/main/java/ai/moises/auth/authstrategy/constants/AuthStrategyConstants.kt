/*
 * Holds shared string constants in one Kotlin object: setting keys, log and error message
 * fragments, class and field names, hosts, algorithm names and state labels. Each is a var marked
 * @JvmField, so Java callers reach it as a public static field of AuthStrategyConstants, and any
 * assignment is seen by every later reader. Several values repeat under different names but are
 * still separate fields.
 */
package ai.moises.auth.authstrategy.constants

/**
 * Shared string constants.
 */
object AuthStrategyConstants {
    @JvmField var classDescriptorKey                  = "classDescriptor"
    @JvmField var mintcreamColor                      = "mintcream"
    @JvmField var f02hCode                            = "F02H"
    @JvmField var outerInstanceName                   = "this$0"
    @JvmField var signatureKey                        = "signature"
    @JvmField var layoutConstraintRightToLeftOfKey    = "layout_constraintRight_toLeftOf"
    /**
     * The HTTP OK status is kept as a string, so a caller must compare it with a string code, not
     * with the integer 200.
     */
    @JvmField var statusOkCode                        = "200"
    @JvmField var getTaskByIdInteractorName           = "getTaskByIdInteractor"
    @JvmField var workSpecGenerationKey               = "KEY_WORKSPEC_GENERATION"
    @JvmField var handledExceptionKey                 = "handledException"
    @JvmField var pendingIntentKey                    = "pending_intent"
    /**
     * This name is accepted by java.security.MessageDigest.getInstance for a SHA-256 digest.
     */
    @JvmField var sha256Algorithm                     = "SHA-256"
    @JvmField var replaceMethodName                   = "replace"
    @JvmField var coroutineResumeError1               = "call to 'resume' before 'invoke' with coroutine"
    /**
     * This holds the same text as coroutineResumeError1 and coroutineResumeError3, but assigning
     * one of the three leaves the other two unchanged.
     */
    @JvmField var coroutineResumeError2               = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var zzeTag                              = "zze"
    @JvmField var applicationUpdatedLogMessage        = "ApplicationLifeCycleManager: sendApplicationUpdated: Tracking Application Updated"
    @JvmField var consentSourceKey                    = "consent_source"
    /**
     * The leading and trailing spaces let the label sit between a preceding value and the number
     * that follows it when concatenated.
     */
    @JvmField var delayLabel                          = " delay: "
    /**
     * The message ends in a colon and a space, so the invalid offset is meant to be appended
     * directly after it.
     */
    @JvmField var invalidIfdOffsetMessage             = "Skip jump into the IFD since its offset is invalid: "
    @JvmField var androidKeystorePrefix               = "android-keystore://"
    @JvmField var hmacSha256Algorithm                 = "HMAC_SHA256_128BITTAG"
    @JvmField var inflateCallLabel1                   = "inflate(...)"
    @JvmField var gamingGroupIntegrationName          = "GamingGroupIntegration"
    @JvmField var nonZeroPagesScrollOffsetMessage     = "non-zero pagesScrollOffset="
    @JvmField var commaSeparator1                     = ", "
    @JvmField var writerKey                           = "writer"
    @JvmField var idKey                               = "id"
    /**
     * This is equal to inflateCallLabel1 but is a distinct field.
     */
    @JvmField var inflateCallLabel2                   = "inflate(...)"
    @JvmField var coroutineResumeError3               = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var hostKey                             = "host"
    @JvmField var enhancedReturnTypeKey               = "enhancedReturnType"
    @JvmField var truncatedKey                        = "truncated"
    @JvmField var destroyedState                      = "DESTROYED"
    @JvmField var archKey                             = "arch"
    @JvmField var dialogueKey                         = "dialogue"
    @JvmField var redirectLocationKey                 = "RedirectLocation"
    @JvmField var localSettingsDialogClassName        = "ai.moises.ui.localsettingsdialog.c"
    @JvmField var amazonHost                          = "www.amazon.com"
    @JvmField var objectToStringLabel                 = "[object Object]"
    @JvmField var rawValueKey                         = "rawValue"
    @JvmField var recyclerViewName                    = "RecyclerView"
    /**
     * This is the same separator as commaSeparator1, kept as its own mutable field.
     */
    @JvmField var commaSeparator2                     = ", "
    /**
     * ISO 8601 durations with time parts start with "PT", as in "PT5S" for five seconds.
     */
    @JvmField var ptDurationPrefix                    = "PT"
    @JvmField var userTokenInteractorName             = "userTokenInteractor"
    /**
     * A single-letter file open mode, which for java.io.RandomAccessFile is invalid because it
     * accepts only "r", "rw", "rws" or "rwd".
     */
    @JvmField var wMode                               = "w"
    @JvmField var appLinksClassName                   = "com.facebook.applinks.AppLinks"
    @JvmField var trackIdKey                          = "trackId"
    @JvmField var inListState                         = "IN_LIST"
    @JvmField var readerKey                           = "reader"
    @JvmField var setterParamName                     = "<set-?>"
    @JvmField var getInstanceCallLabel                = "getInstance(...)"
    @JvmField var binderDiedMessage                   = " : Binder has died."
    @JvmField var expiresInKey                        = "expiresIn"
    @JvmField var connectivityAttemptTimerName        = "CONNECTIVITY_ATTEMPT_TIMER"
    @JvmField var leftTopState                        = "LEFT_TOP"
    @JvmField var dynamoDbHost                        = "dynamodb.ca-central-1.amazonaws.com"
    @JvmField var proto3Syntax                        = "PROTO3"
    /** A view model key of ViewModelKeyMapComponent: pinned by the one InteractorComponent names that its map lacks. */
    @JvmField var classKey                            = "ai.moises.ui.localsettingsdialog.LocalSettingsViewModel"
}
