/*
 * Gathers unrelated string literals, such as map keys, error messages, text prefixes, a cipher
 * suite name and type names, into one class of public static fields, so other code can refer to a
 * shared name instead of repeating the literal. The class has no logic and needs no instance, and
 * each value is set when the class is initialized. The fields are not final, so they are not
 * compile-time constants and their values are read at run time.
 */
package com.google.android.gms.common.internal.safeparcel.constants;

public class StringConstants {
    public static String logSourceName = "com.google.firebase.perf.LogSourceName";
    public static String idKey = "id";
    /**
     * Ends with an opening parenthesis and an equals sign, so it reads as the start of a
     * class-style text with the weight value still to follow.
     */
    public static String rowColumnWeightPrefix = "RowColumnParentData(weight=";
    public static String handleFragmentResultKey = "handleFragmentResult";
    public static String elementsKey = "elements";
    public static String configurationPackageIdsPrefix = "Configuration(packageIds=";
    public static String gsonName = "gson";
    public static String letterC = "C";
    public static String emptyString = "";
    /**
     * Ends with a space so further text can follow directly.
     */
    public static String windowRecomposerErrorPrefix = "Cannot locate windowRecomposer; View ";
    public static String playableTaskName = "playableTask";
    public static String processingTestFrameworkCode = "PROCESSING_TEST_FRAMEWORK_CODE";
    public static String viewName = "view";
    public static String mapperNullMessage = "mapper is null";
    public static String onDemandBackoffStepDurationSeconds = "on_demand_backoff_step_duration_seconds";
    public static String tertiaryFixedDimName = "TertiaryFixedDim";
    public static String syncSectionsInteractorName = "syncSectionsInteractor";
    public static String jdtAnnotationPackage = "org.eclipse.jdt.annotation";
    public static String reloadName = "reload";
    /**
     * Begins with a period and a space, so it finishes a sentence started by other text.
     */
    public static String kotlinLibraryUpdateMessage = ". Please update the Kotlin standard library.";
    public static String serverDescriptionName = "serverDescription";
    public static String errorMessageKey5 = "5_error_message";
    /**
     * Uses the standard TLS cipher suite naming form, key exchange then cipher then hash.
     */
    public static String tlsDheDssCipherSuite = "TLS_DHE_DSS_WITH_AES_256_CBC_SHA";
    public static String dirtyState = "DIRTY";
    public static String getPrimitiveArrayTypeName = "getPrimitiveArrayType";
    public static String primitiveNoElementsMessage = "Primitive descriptor does not have elements";
    public static String fatalExceptionWriteMessage = "Tried to write a fatal exception while no session was open.";
    public static String kotlinTypeCheckerName = "kotlinTypeChecker";
    public static String backgroundName = "background";
    public static String adStorageConsent = "AD_STORAGE";
    public static String cloudBridgeSettingsErrorMessage = "CloudBridge Settings API response doesn't have valid data";
    public static String responseProtocolPrefix = "Response{protocol=";
    public static String okHttpPreemptiveName = "OkHttp-Preemptive";
    /**
     * Short operator token meaning greater than or equal.
     */
    public static String greaterOrEqualOperator = "ge";
    public static String parcelizerName = "Parcelizer";
    public static String getRootCallName = "getRoot(...)";
    /**
     * Ends with 0x, so the length that follows is meant to be written in hexadecimal.
     */
    public static String frameLengthPrefix = "Frame length 0x";
    public static String gaidFetchTimeoutMessage = "Fetch GAID using Samsung Cloud Dev interrupted or reached to timeout";
    public static String enhancedValueParameterTypesName = "enhancedValueParameterTypes";
    public static String atLeastOnePointMessage = "At least one point must be provided";
    /**
     * Begins with a comma and a space, so it fits after an earlier field inside a longer text.
     */
    public static String fontSizeSeparator = ", fontSize=";
}
