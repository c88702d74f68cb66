/*
 * Holds map keys, message prefixes, separators and class or type names as mutable fields of one
 * singleton. @JvmField makes each a plain static field, so Java code reads and writes it without
 * getters or setters. Because every field is var, any caller can replace a value at runtime, and
 * all later readers see the new text.
 */
package ai.moises.ui.welcomenew.strings

object StringConstants {
    /**
     * The separator already ends in "=", so a value appended to it needs no extra sign.
     */
    @JvmField var paramsSeparator = ",params="
    @JvmField var chordsNotationKey = "chordsNotation"
    @JvmField var textStyleSeparator = ", textStyle="
    @JvmField var zzeKey = "zze"
    /**
     * Follows the type.googleapis.com type-URL form that Tink uses for key types.
     */
    @JvmField var aesCmacKeyTypeUrl = "type.googleapis.com/google.crypto.tink.AesCmacKey"
    /**
     * Same text as closeParenEnd, but the two are separate fields, so changing one leaves the
     * other unchanged.
     */
    @JvmField var closeParen = ")"
    @JvmField var toStringPlaceholder = "toString(...)"
    @JvmField var speedSeparator = ", speed="
    /**
     * Message prefixes end in a space, so text appended to them reads as a separate word.
     */
    @JvmField var invalidTableSizeMessage = "Invalid dynamic table size update "
    @JvmField var consentSourceKey = "consent_source"
    @JvmField var publicKeyName = "publicKey"
    @JvmField var illbientName = "Illbient"
    @JvmField var fragmentResultListenerMessage = "Setting FragmentResultListener with key "
    @JvmField var maxKey = "max"
    @JvmField var propertyAnnotationKey = "propertyAnnotation"
    @JvmField var openBracket = "["
    @JvmField var oneValue = "1"
    @JvmField var hostKey = "host"
    @JvmField var contextKey = "context"
    @JvmField var dataCollectionDefaultEnabledKey = "dataCollectionDefaultEnabled"
    @JvmField var invalidGuardsMessage = "Invalid start/end guards: "
    @JvmField var eventKey = "event"
    /**
     * Same text as customScalarAdaptersKey, kept as its own field.
     */
    @JvmField var customScalarAdaptersKeyAlt = "customScalarAdapters"
    @JvmField var maxItemScopedCustomParametersKey = "measurement.upload.max_item_scoped_custom_parameters"
    @JvmField var abstractClassTypeConstructorName = "kotlin/reflect/jvm/internal/impl/types/AbstractClassTypeConstructor"
    @JvmField var issuerPrefix = "Issuer: "
    @JvmField var analyticsUpdateMessage = "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version."
    @JvmField var floatTypeName = "FLOAT"
    /**
     * Stored as plain text; it is never run as code.
     */
    @JvmField var optStringNodeExpression = "node.optString(CLASS_NAME_KEY)"
    @JvmField var deleteConditionalPropertyError = "Error deleting conditional property"
    @JvmField var textResizeResultPrefix = "TextResizeResult(textSize="
    /**
     * The backslash escapes the dollar sign, so the value starts with a literal $ rather than a
     * string template.
     */
    @JvmField var doWhenResumedReceiverName = "\$this\$doWhenResumed"
    @JvmField var itName = "it"
    @JvmField var resumeBeforeInvokeMessage = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var loaderNullMessage = "loader can't be null"
    @JvmField var closeParenEnd = ")"
    @JvmField var customScalarAdaptersKey = "customScalarAdapters"
    @JvmField var nullCastErrorMessage = "null cannot be cast to non-null type org.jetbrains.kotlin.types.error.ErrorTypeConstructor"
    @JvmField var advertisingIdServiceName = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService"
    @JvmField var mixerRepositoryName = "mixerRepository"
    @JvmField var viewBindingName = "viewBinding"
    @JvmField var toLocaleUpperCaseName = "toLocaleUpperCase"
}
