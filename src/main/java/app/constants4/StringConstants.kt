/*
 * Holds a flat set of text values, such as map keys, message prefixes, type names and JVM method
 * descriptors, as fields of one singleton object. Each is a @JvmField var, so Java code sees it as
 * a public static field, and any caller can reassign it at run time, which changes what every
 * later reader gets. Several fields hold the same text under different names.
 */
package app.constants4

object StringConstants {
    /**
     * Starts with a comma and space and ends with an equals sign, so it belongs between two pieces
     * of text, directly before a value.
     */
    @JvmField var onErrorSeparator = ", onError="
    @JvmField var ranOffEndMessage = "Ran off end of other: "
    @JvmField var bulkIdKey = "bulkId"
    @JvmField var booleanType = "BOOLEAN"
    @JvmField var queuesKey = "queues"
    /**
     * A JVM method descriptor: the parenthesised part lists the parameter types int, String, int
     * and int, and the trailing Z marks a boolean return.
     */
    @JvmField var regionMatchesDescriptor = "regionMatches(ILjava/lang/String;II)Z"
    @JvmField var callbackKey = "callback"
    @JvmField var notificationMessageKey = "notificationMessage"
    @JvmField var x509TrustManagerCastMessage = "null cannot be cast to non-null type javax.net.ssl.X509TrustManager"
    @JvmField var whatsNewUrlKey = "whats_new_url"
    @JvmField var reachableState = "REACHABLE"
    @JvmField var signedRequestParam = "&signedRequest="
    /**
     * coroutineResumeMessage1 to coroutineResumeMessage5 hold identical text, but they are
     * separate fields. Reassigning one leaves the others unchanged, so a comparison against one of
     * them may stop matching the rest.
     */
    @JvmField var coroutineResumeMessage1 = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var colonSeparator = ": "
    @JvmField var doubleSpace = "  "
    @JvmField var decLabel = "dec"
    @JvmField var locationServicesKey = "locationServices"
    /**
     * Stored as a string, so checks against it must compare text, not an integer status.
     */
    @JvmField var statusCode500 = "500"
    @JvmField var preinstallSource = "Preinstall"
    @JvmField var coroutineResumeMessage2 = "call to 'resume' before 'invoke' with coroutine"
    /**
     * Holds the same text as thisReceiverName2, but the two fields change independently.
     */
    @JvmField var thisReceiverName1 = "<this>"
    @JvmField var trackGroupName = "TrackGroup"
    @JvmField var isOperationCachedInteractorName = "getIsOperationCachedInteractor"
    @JvmField var nativeCanvasKey = "nativeCanvas"
    @JvmField var videoPlayerViewKey = "videoPlayerView"
    @JvmField var internalNameGetter = "getInternalName(...)"
    @JvmField var unknownValue = "unknown"
    @JvmField var modelKey = "model"
    @JvmField var sleepExceptionMessage = "RudderServerConfigManager: Sleep: Exception while the thread is in sleep "
    @JvmField var thisReceiverName2 = "<this>"
    @JvmField var indexOfName = "indexOf"
    @JvmField var moshiKey = "moshi"
    @JvmField var missingViewMessage = "Missing required view with ID: "
    @JvmField var priceTestName = "PriceTest"
    @JvmField var openBracket = "["
    @JvmField var closeParen = ")"
    /**
     * A JVM method descriptor that takes an android.content.Context and returns an androidx
     * DataStore.
     */
    @JvmField var taskDataStoreDescriptor = "getTaskDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;"
    @JvmField var inBackgroundSuffix = "_inBackground"
    @JvmField var inputTypeError = "Input type used in output position"
    @JvmField var inputKey = "input"
    @JvmField var keysetNameError = "keysetName cannot be null"
    @JvmField var featureKey = "feature"
    @JvmField var writeGenericTypeName = "writeGenericType"
    @JvmField var h150Value = "H150"
    @JvmField var purchaseHistoryError = "Got exception trying to get purchase history, try to reconnect"
    @JvmField var coroutineResumeMessage3 = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var missingTransformationMessage = "Missing transformation for "
    @JvmField var typeParametersKey = "typeParameters"
    @JvmField var classicTypeContextError = "ClassicTypeSystemContext couldn't handle: "
    @JvmField var drValue = "dr"
    @JvmField var coroutineResumeMessage4 = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var p0Name = "p0"
    @JvmField var classPrefix = "class "
    @JvmField var clazzKey = "clazz"
    @JvmField var nameKey = "name"
    @JvmField var maxConcurrencyKey = "maxConcurrency"
    @JvmField var typeParameterContainerError = "Type parameter container is not resolved: "
    @JvmField var adidCollectionEnabledKey = "google_analytics_adid_collection_enabled"
    @JvmField var locationKey = "location"
    @JvmField var coroutineResumeMessage5 = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var offerDetailsKey = "offerDetails"
    @JvmField var ownerKey = "owner"
}
