/*
 * Holds a fixed set of text values as static string fields on one open class, read without
 * creating an instance. The values range from exception messages to key names, type labels and
 * parameter labels, and some texts appear under more than one field name. Each field is a var, so
 * a value read anywhere is whatever was last assigned to it.
 */
package io.customer.sdk.queue.taskdata.strings

open class StringConstants {
    companion object {
        /**
         * This value and others such as backgroundSeparator and memberIdSeparator begin with a
         * comma and space and end with an equals sign, so they read as fragments to be joined with
         * other text rather than whole messages.
         */
        @JvmField var benefitsSeparator = ", benefits="
        /**
         * The backslash escapes the dollar sign, so the stored text starts with a literal dollar
         * rather than a Kotlin string template.
         */
        @JvmField var receiverParam = "\$receiver"
        @JvmField var restrictiveDataFiltering = "RestrictiveDataFiltering"
        @JvmField var thisParam = "<this>"
        @JvmField var thirdPartyAppPackageNotAllowed = "JS_THIRD_PARTY_APP_PACKAGE_NAME_NOT_ALLOWED"
        @JvmField var launcherNotRegisteredMessage = ". You must ensure the ActivityResultLauncher is registered before calling launch()."
        @JvmField var fipsKeyManagerError = "Cannot register key manager: FIPS compatibility insufficient"
        @JvmField var resumeBeforeInvoke = "call to 'resume' before 'invoke' with coroutine"
        @JvmField var sParam = "s"
        @JvmField var gmsPackage = "com.google.android.gms"
        @JvmField var fromIndexPrefix = "fromIndex ("
        @JvmField var bufferJsonReaderError = "Failed to buffer json reader, expected `BEGIN_OBJECT` but found `"
        @JvmField var getValuesCall = "<get-values>(...)"
        @JvmField var collectProgressFlowMessage = "You must collect the progress flow"
        @JvmField var updateUser = "updateUser"
        @JvmField var playTime = "play_time"
        @JvmField var other = "OTHER"
        /**
         * Same text as resumeBeforeInvoke and resumeBeforeInvoke3. They are separate fields, so
         * reassigning one leaves the others unchanged.
         */
        @JvmField var resumeBeforeInvoke2 = "call to 'resume' before 'invoke' with coroutine"
        @JvmField var stringType = "STRING"
        @JvmField var lifecycleImpact = "lifecycleImpact"
        @JvmField var thisFunctionParam = "\$this\$function"
        @JvmField var uint64Type = "UINT64"
        @JvmField var sslSocket = "sslSocket"
        @JvmField var backgroundSeparator = ", background="
        @JvmField var letterA = "A"
        @JvmField var name = "name"
        @JvmField var reverseScrollingSeparator = ", reverseScrolling="
        @JvmField var skuDetailsMap = "skuDetailsMap"
        @JvmField var thisParam2 = "<this>"
        @JvmField var taskOnStopCallback = "TaskOnStopCallback"
        @JvmField var remoteServiceDiedPrefix = "Remote service has died: "
        @JvmField var key = "key"
        @JvmField var resumeBeforeInvoke3 = "call to 'resume' before 'invoke' with coroutine"
        @JvmField var deviceTrackingDisabled = "deviceTrackingDisabled"
        @JvmField var availableCredits = "availableCredits"
        @JvmField var typeString = "TYPE_STRING"
        @JvmField var memberIdSeparator = ", memberId="
    }
}
