/*
 * Holds named string literals as mutable static fields, so Java code reads them directly and any
 * reassignment is seen by every later reader. Several entries repeat the same text under different
 * names, so changing one of them leaves its twins unchanged.
 */
package ai.moises.domain.interactor.getsetlistrecentcontactsinteractor.cenq

object StringConstants {
    @JvmField var blankValueMessage = "The 'value' cannot be blank"
    /**
     * resumeBeforeInvokeMessageA, B, C and D all hold this same text. Editing one does not update
     * the others.
     */
    @JvmField var resumeBeforeInvokeMessageB = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var getStringCallText = "getString(...)"
    @JvmField var resumeBeforeInvokeMessageA = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var atSeparator = " at "
    @JvmField var extensionSeparator = "extensionSeparator"
    @JvmField var layoutInflaterNotReadyMessage = "onGetLayoutInflater() cannot be executed until the Fragment is attached to the FragmentManager."
    @JvmField var chipKey = "Chip"
    @JvmField var invalidChannelConfigPrefix = "Invalid output channel config (mode="
    /**
     * The backslash escapes the dollar sign, so the value holds a literal dollar sign and Kotlin
     * does not read it as a string template.
     */
    @JvmField var blockingTasksInBufferVolatile = "blockingTasksInBuffer\$volatile"
    @JvmField var logoutResultKey = "LOGOUT_RESULT"
    /**
     * The trailing space keeps a number appended after this prefix apart from the colon.
     */
    @JvmField var byteCountNegativeMessage = "byteCount < 0: "
    /**
     * The leading space lets this suffix follow a value directly.
     */
    @JvmField var lessThanZeroSuffix = " is less than zero."
    /**
     * The dollar sign is escaped here too, so the text stays literal.
     */
    @JvmField var semanticsReceiverName = "\$this\$semantics"
    @JvmField var thisMapLabel = "(this Map)"
    @JvmField var trueString = "true"
    @JvmField var resumeBeforeInvokeMessageD = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var unityKey = "unity"
    @JvmField var uniqueClausePrefix = "UNIQUE("
    @JvmField var classModalityKey = "classModality"
    @JvmField var acesSpecName = "SMPTE ST 2065-1:2012 ACES"
    @JvmField var updateInstrumentsSkillsMutationName = "UpdateInstrumentsSkillsMutation"
    @JvmField var dotSeparator = "."
    @JvmField var defaultViewModelFactoryExpr = "requireActivity().defaultViewModelProviderFactory"
    @JvmField var parcelKey = "parcel"
    @JvmField var newItemKey = "newItem"
    @JvmField var contextKey = "context"
    @JvmField var embeddedFieldsKey = "embeddedFields"
    @JvmField var hostKey = "host"
    @JvmField var codeLabel = "A7020a48"
    @JvmField var fontFamilyResolverSeparator = ", fontFamilyResolver="
    @JvmField var accountChangeEventPrefix = "AccountChangeEvent {accountName = "
    @JvmField var letterLabel = "L"
    @JvmField var decoderKey = "decoder"
    @JvmField var substitutionSeparator = "; substitution: "
    /**
     * This holds the same text as thisReceiverName.
     */
    @JvmField var thisReceiverNameAlt = "<this>"
    @JvmField var thisReceiverName = "<this>"
    @JvmField var resumeBeforeInvokeMessageC = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var exceptionsKey = "exceptions"
    @JvmField var quoteChar = "\""
    @JvmField var accessTokenKey = "access_token"
    @JvmField var annotationsKey = "annotations"
    @JvmField var ebLabel = "Eb"
    @JvmField var getRootCallText = "getRoot(...)"
    @JvmField var errorPushingPrefix = "Error while pushing "
    @JvmField var renameListItemKey = "rename_list_item"
    @JvmField var paramsPrefix = "params_"
    @JvmField var safeKey = "safe"
}
