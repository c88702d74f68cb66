/*
 * Holds a flat set of string values as static fields for Java callers, gathering unrelated labels,
 * keys, method signatures, message fragments, one regular expression and one SQL statement in one
 * place.
 */
package ai.moises.ui.common.wheelselector.constants

object StringConstants {
    @JvmField var eventName = "Event"
    /**
     * Holds the same text as lyricsResultPrefix below, so the two must be changed together if
     * either is meant to keep matching.
     */
    @JvmField var LYRICS_RESULT_PREFIX = "LyricsResult(lyricsLines="
    @JvmField var keyName = "key"
    @JvmField var bLabel = "B"
    @JvmField var postReceiptPath = "post_receipt"
    @JvmField var errorName = "error"
    /**
     * Anchored pattern that accepts only ASCII letters, digits, slash and underscore, from zero to
     * 100 characters, so an empty input also matches.
     */
    @JvmField var validNamePattern = "^[a-zA-Z0-9/_]{0,100}$"
    /**
     * Message prefix that ends mid-sentence, so the caller has to append the rest of the text.
     */
    @JvmField var flowInvariantMessage = "Flow invariant is violated:\n\t\tFlow was collected in "
    @JvmField var accessTokenKey = "access_token"
    @JvmField var indexSeparator = " at index "
    @JvmField var setTimeMethod = "setTime"
    @JvmField var functionName = "function"
    @JvmField var shortNameCall = "shortName(...)"
    @JvmField var chaChaKeyLengthError = "invalid ChaCha20Poly1305Key: incorrect key length"
    @JvmField var rpcName = "Rpc"
    @JvmField var codecAdapterFactoryName = "DMCodecAdapterFactory"
    @JvmField var loadBalancingConfigKey = "loadBalancingConfig"
    @JvmField var bundleKey = "bundle"
    @JvmField var javaVmSpecVersionKey = "JAVA_VM_SPECIFICATION_VERSION"
    @JvmField var hasTermsToAcceptMethod = "hasTermsToAccept"
    @JvmField var readIfAbsentMethod = "readIfAbsent"
    /**
     * A SQLite statement that adds one nullable text column to the apps table; running it twice
     * fails because the column already exists.
     */
    @JvmField var addAdmobAppIdSql = "ALTER TABLE apps ADD COLUMN linked_admob_app_id TEXT;"
    @JvmField var commaSeparator = ","
    @JvmField var cisSuffix = "_cis"
    @JvmField var announcementKey = "announcement"
    @JvmField var lowPriorityName = "LOW"
    @JvmField var activeStatus = "Active"
    @JvmField var lyricsResultPrefix = "LyricsResult(lyricsLines="
    @JvmField var listOfLongType = "List<Long>"
    @JvmField var itemNullMessage = "item is null"
    @JvmField var onSeekSignature = "onSeek(J)V"
    @JvmField var bbName = "Bb"
    @JvmField var queueEmbedMessage = "Embedding message from queue with queue id: "
    @JvmField var emptyString = ""
    @JvmField var trustManagersMessage = "Unexpected default trust managers: "
    @JvmField var packagePrefix = "package "
    @JvmField var isLoopingSuffix = ", isLooping="
    @JvmField var contentUpdateDelayKey = "trigger_content_update_delay"
    @JvmField var contextKey = "context"
    @JvmField var readerName = "reader"
    @JvmField var receiptCastMessage = "null cannot be cast to non-null type com.revenuecat.purchases.common.ReceiptInfo"
    @JvmField var getResourcesSignature = "getResources(...)"
    @JvmField var noPendingPurchasesMessage = "No pending purchases to sync"
    @JvmField var paywallSongSectionsKey = "paywall-songSections"
    @JvmField var recursionDetectedKey = "recursionDetected"
}
