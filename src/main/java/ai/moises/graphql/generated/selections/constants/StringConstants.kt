/*
 * Holds a flat set of string values in one object, each exposed to Java through @JvmField as a
 * plain static field with no getter or setter. Every entry is a var, so any caller can reassign it
 * and all later readers see the new value. The final tag has no @JvmField, so Java reaches it
 * through accessor methods instead.
 */
package ai.moises.graphql.generated.selections.constants

object StringConstants {
    @JvmField
    var onAttachMultipleContextsMessage = "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained."

    @JvmField
    var requestBodySuffix = " to RequestBody"

    @JvmField
    var builderKey = "builder"

    @JvmField
    var shareSetlistSwitchKey = "share_setlist_switch"

    @JvmField
    var idKey = "id"

    @JvmField
    var taskKey = "TASK"

    @JvmField
    var longKey = "long"

    @JvmField
    var promoCodeKey = "promo_code"

    /**
     * Begins with a comma and a space, and has no space after the equals sign.
     */
    @JvmField
    var styleSeparator = ", style="

    @JvmField
    var classicTypeSystemMessage = "ClassicTypeSystemContext couldn't handle: "

    @JvmField
    var resizeBufferMessage = "resizeBuffer() only permitted for read/write buffers"

    @JvmField
    var thumbnailImageName = "ThumbnailImage"

    /**
     * Ends with an opening parenthesis and has no closing one.
     */
    @JvmField
    var updateUserDataPrefix = "Data(updateUser="

    @JvmField
    var writerKey = "writer"

    @JvmField
    var downloadingImageCallbackPrefix = "Downloading Image Callback : "

    @JvmField
    var parcelKey = "parcel"

    @JvmField
    var letterL = "L"

    @JvmField
    var thisPlaceholder = "<this>"

    @JvmField
    var fileKey = "file"

    @JvmField
    var customScalarAdaptersKey = "customScalarAdapters"

    /**
     * The fields resumeBeforeInvokeMessageSecond and resumeBeforeInvokeMessageAlt hold identical
     * text; as separate vars, reassigning one leaves the others unchanged.
     */
    @JvmField
    var resumeBeforeInvokeMessage = "call to 'resume' before 'invoke' with coroutine"

    @JvmField
    var ed25519FipsMessage = "Can not use Ed25519 in FIPS-mode."

    @JvmField
    var seekBarStateKey = "seekBarState"

    @JvmField
    var coordinatorLayoutCastMessage = "null cannot be cast to non-null type androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams"

    @JvmField
    var resumeBeforeInvokeMessageSecond = "call to 'resume' before 'invoke' with coroutine"

    @JvmField
    var cleartextTlsMessage = "no TLS versions for cleartext connections"

    @JvmField
    var dirKey = "dir"

    @JvmField
    var purchaseTokenKey = "purchaseToken"

    @JvmField
    var resumeBeforeInvokeMessageAlt = "call to 'resume' before 'invoke' with coroutine"

    @JvmField
    var argDescriptionKey = "ARG_DESCRIPTION"

    @JvmField
    var facebookMonitorEnabledKey = "com.facebook.sdk.MonitorEnabled"

    @JvmField
    var cString = "c"

    @JvmField
    var crashlyticsTag = "FirebaseCrashlytics"

    @JvmField
    var jsonAdapterName = "jsonAdapter"

    @JvmField
    var stripByteCountsMessage = "stripByteCounts should not be null or have zero length."

    @JvmField
    var metronomeButtonStateInteractorName = "getMetronomeButtonStateInteractor"

    /**
     * A single space character.
     */
    @JvmField
    var spaceSeparator = " "

    /**
     * The parentheses and dots are part of the stored text, not a call.
     */
    @JvmField
    var toLowerCaseCall = "toLowerCase(...)"

    @JvmField
    var facebookDomain = "facebook.com"

    @JvmField
    var deliveryIdKey = "deliveryID"

    /**
     * SONG_CHORD_SETTINGS_TAG holds the same text in a separate field, so reassigning one does not
     * change the other.
     */
    @JvmField
    var chordSettingsDialogFragmentName = "ai.moises.ui.chordsettingsdialog.ChordSettingsDialogFragment"

    @JvmField
    var formatCallDescription = "java.lang.String.format(locale, format, *args)"

    @JvmField
    var traceShapeDrawableKey = "traceShapeDrawable"

    @JvmField
    var toUpperCaseCall = "toUpperCase(...)"

    // MixerHostFragment opens the same dialog under this tag.
    var SONG_CHORD_SETTINGS_TAG = "ai.moises.ui.chordsettingsdialog.ChordSettingsDialogFragment"
}
