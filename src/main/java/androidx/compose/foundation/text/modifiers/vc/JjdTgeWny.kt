/*
 * Keeps a fixed set of string values in one singleton, each a public, reassignable field. Because
 * every field is a @JvmField var, Java code reads and writes it as a plain static field of
 * JjdTgeWny with no getter or setter, and any caller can replace a value, so later readers see the
 * last assignment. All fields are initialized together when the object is first touched, so no
 * call order is required.
 */
package androidx.compose.foundation.text.modifiers.vc

object JjdTgeWny {
    @JvmField var AOMOBOvSdyPeiNf = "this.shiftRight(n)"
    @JvmField var BdmWvYbIogCR = "Transport backend '"
    @JvmField var BmAPagi = ": unregistering receiver"
    @JvmField var CIXOMFSz = "<"
    /**
     * Holds the two characters carriage return and line feed, not the four escape characters.
     */
    @JvmField var CrTIiEXFXPSE = "\r\n"
    @JvmField var DtULsuD = "SUCCESS_ONLY"
    @JvmField var EZoUAweYiPRX = "CopyableInfo(title="
    @JvmField var FJi = "TEACH"
    @JvmField var HDKyQHFPAuOypLH = "SSL_RSA_WITH_DES_CBC_SHA"
    @JvmField var HnKmUhBpv = "onNext called with null. Null values are generally not allowed in 2.x operators and sources."
    @JvmField var KTxnWSvhNIx = "it"
    @JvmField var KhxmW = "closed"
    @JvmField var LGmywKMEgcJxaXg = "CursorLeak"
    @JvmField var LqMjaKTXxGrP = "ai.moises.ui.requestnotifications.RequestNotificationsFragment"
    /**
     * The backslash before the dollar sign stops Kotlin from treating it as a string template, so
     * the stored text starts with a literal dollar sign.
     */
    @JvmField var NQPA = "\$this\$closeButton"
    @JvmField var NkxhL = "Bb"
    @JvmField var OXYNrF = "null cannot be cast to non-null type androidx.collection.MutableScatterSet<Scope of androidx.compose.runtime.collection.ScopeMap.removeScope\$lambda\$3>"
    @JvmField var PPoipnuezOkQDxi = "' is required for type with serial name '"
    @JvmField var RPoebgVsXYjL = "goalRemoteService"
    @JvmField var SEVY = " < 0"
    @JvmField var SYagyeCfAJrK = "factory"
    @JvmField var TDNNcWYKaXTlIW = "e2e"
    /**
     * The %s placeholder stays literal until a format call supplies one argument.
     */
    @JvmField var UuTlovcWkoALlUO = "Non-ASCII character: %s"
    @JvmField var XKe = "other"
    @JvmField var YOXfR = "linkEmailAuthCredential"
    @JvmField var YgtLbgHwK = "this\$0"
    @JvmField var axyljXRA = "name"
    @JvmField var dzyr = "<this>"
    @JvmField var eEyawHcZFJeCRI = "nonSubscriptionsLatestPurchases"
    @JvmField var eMea = "diagnosticsList"
    @JvmField var iSZatvJLVKHDLmV = "kotlin.collections.ArrayList"
    @JvmField var ikgvFR = "annotations"
    @JvmField var ilhNGje = "id"
    /**
     * Same text as dzyr, but a separate field, so reassigning one leaves the other unchanged.
     */
    @JvmField var jNIPLvWlRj = "<this>"
    @JvmField var jOoSF = "descriptors"
    @JvmField var jbAwDqTVWhWVuT = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var lQV = "', parsedJson="
    @JvmField var mfGT = "/"
    @JvmField var ybPHQdUlxLiuqn = "PsshAtomUtil"
    @JvmField var nLv = "vertical-rl"
    @JvmField var oXWkjFlTHJhvH = "loggerImpl"
    @JvmField var qFMRO = "OVERRIDE_THEME_RES_ID"
    @JvmField var qOzmtHui = "TEXT"
    @JvmField var uDUP = "HMAC_SHA256_256BITTAG_RAW"
    @JvmField var vBcrjJTu = "route"
    @JvmField var vTlYAJYcshJ = "AES/GCM/NoPadding"
    @JvmField var vxIScLS = "view"
    @JvmField var wmDYgQedMwgg = "null cannot be cast to non-null type android.widget.FrameLayout.LayoutParams"
    @JvmField var yFiFQu = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var tMXSxoWdaz = ", trialOnMobile="
    @JvmField var yXpKBA = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var zVvdyCVu = "onIsSimplifiedChordsChange"
    @JvmField var zzIOiFMiGoTr = "FILEMETADATA_A"
}
