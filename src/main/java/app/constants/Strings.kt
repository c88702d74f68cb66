/*
 * Gathers the program's string constants into one object. Each is a @JvmField var, so Java code
 * reads and writes it as a static field of Strings with no getter, and any code can reassign it at
 * run time. The values are plain literals: map keys, messages, format strings, JVM method
 * descriptors and other identifiers. Nothing in the object derives, checks or groups them.
 */
package app.constants

object Strings {
    /**
     * The text ends in a colon and a space, so a value appended to it reads directly after the
     * label.
     */
    @JvmField var unknownEditCommandMessage = "Unknown EditCommand: "
    /**
     * Starts with a comma and a space and has no trailing space, so an appended value sits right
     * after the colon.
     */
    @JvmField var sizeSeparator = ", Size:"
    /**
     * JVM method descriptor: the method name, the parameter types in parentheses as L-prefixed,
     * slash-separated class names ending in semicolons, then the return type. The \$ escapes keep
     * the dollar signs literal instead of starting Kotlin string templates.
     */
    @JvmField var computeValueClassRepresentationDescriptor = "computeValueClassRepresentation\$simpleType(Lorg/jetbrains/kotlin/serialization/deserialization/TypeDeserializer;Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Type;)Lorg/jetbrains/kotlin/types/SimpleType;"
    /**
     * Format string with one %s slot, filled by String.format. The \n is a real line break, so the
     * inserted text starts on a new line after a single space.
     */
    @JvmField var cachingTermSkusMessage = "Caching term skus for receipts: \n %s"
    @JvmField var youtubeUrlKey = "youtube_url"
    @JvmField var idKey = "id"
    @JvmField var pathSeparator = "/"
    @JvmField var metricQueueSizeKey = "metricQueueSize"
    @JvmField var arrayType = "ARRAY"
    @JvmField var aValue = "a"
    @JvmField var totalDesiredHeightMessage = "Total desired height"
    @JvmField var zzfKey = "zzf"
    @JvmField var firstForegroundingExperimentKey = "_experiment_firstForegrounding"
    @JvmField var sharedPreferencesName = "sharedPreferences"
    @JvmField var copyOfExpression = "copyOf(this, newSize)"
    @JvmField var invalidAccessibilityArgsMessage = "Invalid arguments for accessibility character locations"
    /**
     * Standard TLS cipher suite name, spelled as TLS implementations identify suites.
     */
    @JvmField var tlsCipherSuite = "TLS_DHE_DSS_WITH_3DES_EDE_CBC_SHA"
    @JvmField var leftEndNullPublisherMessage = "The leftEnd returned a null Publisher"
    @JvmField var zzgKey = "zzg"
    @JvmField var keyName = "key"
    @JvmField var eventFlushClearingMessage = "EventRepository: flush: clearingEvents of batch "
    @JvmField var initialDirContextClassName = "javax.naming.directory.InitialDirContext"
    @JvmField var contextKey = "context"
    @JvmField var readOnlyCollectionMessage = "Operation is not supported for read-only collection"
    @JvmField var valueKey = "value"
    /**
     * JVM method descriptor taking one object parameter; the trailing V means the method returns
     * void.
     */
    @JvmField var onPurchaseErrorDescriptor = "onPurchaseError(Lcom/revenuecat/purchases/PurchasesError;)V"
    @JvmField var closeBrace = "}"
    @JvmField var thisParameterName = "<this>"
    @JvmField var gridButtonKey = "gridButton"
    @JvmField var customScalarAdaptersKey = "customScalarAdapters"
    @JvmField var noCacheDirective = "no-cache, "
    @JvmField var gservicesLoaderName = "GservicesLoader"
    @JvmField var taskIdKey = "taskId"
    @JvmField var userIdKey = "userId"
    @JvmField var coroutineResumeMessage = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var blockKey = "block"
    @JvmField var multipleBadgesMessage = "Multiple badges shouldn't be attached to one item."
    @JvmField var getRootExpression = "getRoot(...)"
    @JvmField var featuresConfigRepositoryName = "featuresConfigRepository"
    @JvmField var andSeparator = ") and "
    /**
     * The $0 stays literal because a Kotlin template needs an identifier or a brace after the
     * dollar sign.
     */
    @JvmField var outerThisName = "this$0"
    @JvmField var loadWebviewAction = "LOAD_WEBVIEW"
    @JvmField var internalKeyManagerMessage = "Given internalKeyMananger "
    @JvmField var toUpperCaseExpression = "this as java.lang.String).toUpperCase(locale)"
    @JvmField var inputName = "Input"
    @JvmField var eSeparator = ", e="
    @JvmField var classesToRestoreKey = "classes_to_restore"
    @JvmField var javaVendorProperty = "java.vendor"
    @JvmField var graphRequestMessage = "GraphRequest can't be used when Facebook SDK isn't fully initialized"
    @JvmField var gatewayTimeoutStatus = "GATEWAY_TIMEOUT"
    @JvmField var usltFrameId = "USLT"
    @JvmField var emptyString = ""
    @JvmField var openBrace = "{"
    /**
     * Holds escaped quotes, a real line break and indentation spaces, so it matches only text laid
     * out over two lines in exactly this way.
     */
    @JvmField var unexpectedNullMessage = "unexpectedNull(\"meta\", \"meta\",\n            reader)"
    @JvmField var getPropertyAction = "GET_PROPERTY"
    /**
     * Same text as taskIdKey, but a separate field, so reassigning one leaves the other unchanged.
     */
    @JvmField var taskIdLookupKey = "taskId"
    /**
     * The backslash escape keeps the leading dollar sign literal, so the value begins with a
     * dollar sign rather than inserting a variable.
     */
    @JvmField var appUserIdKey = "\$appUserID"
    @JvmField var privateVisibility = "PRIVATE"
    @JvmField var nullAccessibilityManagerMessage = "null cannot be cast to non-null type android.view.accessibility.AccessibilityManager"
    @JvmField var subscriptionStatusChangeKey = "subscriptionStatusChange"
    @JvmField var deletedCorruptFileMessage = "Deleted corrupt file: "
}
