/*
 * Keeps a set of string values as mutable static fields in a companion object. The values cover
 * unrelated needs: key names such as payload and tags, error and log messages, single separator
 * characters, and printf-style format patterns. Code elsewhere reads them by field name, and
 * because each is a var, any caller can replace a value for everyone that reads it later.
 */
package io.reactivex.internal.schedulers.uyy

open class njvlWZdFwgqt {
    companion object {
        @JvmField var ABgsIoOWVNkTVek = "payload"
        @JvmField var BNCGxH = "call to 'resume' before 'invoke' with coroutine"
        @JvmField var BQlWwHNDHuFau = "tags"
        /**
         * Holds a single space. XIIYVKelYmpvVBl holds a single slash, so both are one-character
         * values.
         */
        @JvmField var CFGjfscPDo = " "
        @JvmField var ClhYbcoFJgya = ", supportsTlsExtensions="
        @JvmField var DLNCJppEKuyd = "androidx.annotation.RecentlyNonNull"
        @JvmField var EEGxWGWpAVK = "offeringIdentifier"
        @JvmField var EgzIqdtyjotX = "storeTransaction"
        @JvmField var EuUAjtR = "writer"
        @JvmField var ExfYsUCmlKswff = "Body parameter value must not be null."
        /**
         * Format pattern with one %s placeholder. Passed to String.format with the argument "Foo",
         * it gives "Error delegation type for Foo".
         */
        @JvmField var FLTAnsfd = "Error delegation type for %s"
        @JvmField var GNNOtl = "metrics_scheduler"
        @JvmField var JgDdZtwPkAJ = "app"
        @JvmField var KYZnwYTJjNLmHx = "s3:GetBucketWebsite"
        @JvmField var LedG = "null cannot be cast to non-null type kotlin.String"
        @JvmField var MuqBG = "type"
        @JvmField var NXHZGamtwvt = "name"
        @JvmField var QCdN = "asset_uri"
        /**
         * The escaped dollar makes the stored text contain a literal dollar sign before the word
         * volatile, not a string template.
         */
        @JvmField var QEJCIpmGFvFTf = "notCompletedCount\$volatile"
        @JvmField var QbK = "image"
        @JvmField var RhGfvbcOuxkbCVZ = " retrying again, "
        @JvmField var TnTJQFyhfB = "message"
        @JvmField var TvvxOCDudrmt = "signature"
        @JvmField var URetdEyYqaqO = "stemModifiedList"
        @JvmField var UsqMvoRIBoTEaa = "viewBinding"
        @JvmField var WiaqaXdYEbh = "customScalarAdapters"
        @JvmField var XIIYVKelYmpvVBl = "/"
        /**
         * Needs three integer arguments in this order. Formatting it with 4, 10 and 16 yields
         * "Pos: 4, limit: 10, len: 16", and passing fewer than three makes String.format throw.
         */
        @JvmField var YKveHCPRXCqQk = "Pos: %d, limit: %d, len: %d"
        @JvmField var bGxmslPAtdKT = "Disabling data collection. Found google_app_id in strings.xml but Google Analytics for Firebase is missing. Remove this value or add Google Analytics for Firebase to resume data collection."
        @JvmField var cWkOqvbSI = "error"
        @JvmField var caanlIrgQI = "getAnnotations"
        @JvmField var ciYsDpxsgmqX = "OnNextNotification["
        @JvmField var crrtJlabsHJs = "Integrity API error ("
        @JvmField var djWKIt = "DISCONNECT_DURING_REQUEST_BODY"
        @JvmField var dwdAqo = "invalid MAC"
        @JvmField var edmzPgYXiol = "The onNext publisher returned is null"
        @JvmField var ioxZry = "c"
        @JvmField var jzsowQRfMZQpynS = "deserializer"
        @JvmField var kQaFadnRXN = "about_click_tiktok_icon"
        @JvmField var koFQuc = "onMessageShown"
        @JvmField var lKXilI = "params_"
        @JvmField var mLvvZVSUSDR = "requests"
        @JvmField var mndnHPxBUKkcA = "V_MPEG2"
        @JvmField var osZWYTnZQtDv = "com.google.android.gms"
        @JvmField var pbWNLCKE = "unbox-impl-"
        @JvmField var rGpn = "ty"
        /**
         * Same text as BNCGxH. The two fields are independent, so changing one does not change the
         * other.
         */
        @JvmField var rSGiVCrjMQRZPb = "call to 'resume' before 'invoke' with coroutine"
        @JvmField var rYjx = "CONNECT"
        /**
         * Begins with a period and a newline, so any text joined after it starts on a new line.
         */
        @JvmField var sJjS = ".\nCheck if class with serial name '"
        @JvmField var tQvsKTCSgYj = ", refreshToken="
        @JvmField var tXd = "NONEMPTY_OBJECT"
        @JvmField var uPQozeapUSUT = "ARG_TASK"
        @JvmField var ujwFZp = "context"
        @JvmField var vIB = "<SOL>"
        @JvmField var vcDsV = "Null crashlyticsInstallId"
        @JvmField var xkBbC = "GoogleCertificates"
    }
}
