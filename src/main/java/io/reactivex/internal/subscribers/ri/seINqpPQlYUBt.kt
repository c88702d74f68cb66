/*
 * Holds a flat table of string constants in a companion object, including SQL statements, log and
 * error messages, format fragments and key names. Each @JvmField var becomes a public static field
 * that Java callers read directly. Because they are vars, any code can reassign them at runtime.
 */
package io.reactivex.internal.subscribers.ri

open class seINqpPQlYUBt {
    companion object {
        @JvmField
        var BNrh = "<anonymous parameter 0>"
        /**
         * Contains one %s placeholder, so a format call needs one argument for it.
         */
        @JvmField
        var BVwqQoeSnRMhg = "nameUri (%s) doesn't have an authority"
        @JvmField
        var ERDqqpSIm = "RSASSA-PSS"
        @JvmField
        var EjTySuimbdv = "<set-?>"
        @JvmField
        var FQugryGOymmr = "getDeclaredTypeParameters"
        @JvmField
        var FokSPxYLSSBVLhz = "<"
        @JvmField
        var LnEhEz = "locale"
        @JvmField
        var MJgNvGIMQSetFC = "Cannot modify readonly DescriptorRendererOptions"
        @JvmField
        var MaMacPXYnfNsh = "authorName"
        /**
         * Adds a nullable INTEGER column to the apps table, as does the statement in
         * eqGfoYjmxioJdpF; SQLite rejects running either again once its column exists.
         */
        @JvmField
        var NHlhHotfX = "ALTER TABLE apps ADD COLUMN ad_services_version INTEGER;"
        @JvmField
        var NQmZPGNK = "writer"
        @JvmField
        var NUfvNbmRvfivXYy = "json"
        @JvmField
        var OssiH = "CustomerUserId not set, generate User Invite Link is disabled"
        /**
         * Ends with a colon and a space, so appended text follows as a separate word.
         */
        @JvmField
        var RQxD = "FRAME_SIZE_ERROR: "
        @JvmField
        var RSuViFAhvNfvuv = "SERVICE_NOT_AVAILABLE"
        @JvmField
        var WEAD = "Recomposer effect job completed"
        @JvmField
        var XGhrzBTJKSoetA = "Progressive Rock"
        @JvmField
        var XOqrKab = "graph_domain"
        @JvmField
        var XTLheuCDZkdSgL = "ChangeSeparationVocalsDrumsBassStringsOthersHiFiOperationType"
        @JvmField
        var ZgslxFZrTgC = "]"
        @JvmField
        var bDNevNaF = "KeyRotationEnabled: "
        @JvmField
        var cLiyAbc = "limit"
        @JvmField
        var cWossfPPOZr = "<this>"
        @JvmField
        var cpeXweUXVjQvBF = "Accept"
        @JvmField
        var cyeW = "limegreen"
        @JvmField
        var eqGfoYjmxioJdpF = "ALTER TABLE apps ADD COLUMN android_id INTEGER;"
        @JvmField
        var fXbovgVLpXEtEdZ = "getAllWorkerIdsUseCase"
        @JvmField
        var fzGgCrYdCoJCv = "): "
        @JvmField
        var hqzleBwZPHnPQWY = "AnimatedVisibility"
        @JvmField
        var iWI = "CharMatcher.ascii()"
        @JvmField
        var iXkt = "call to 'resume' before 'invoke' with coroutine"
        @JvmField
        var kveJEJxPjLCnF = "mBaselineAlignedChildIndex of LinearLayout set to an index that is out of bounds."
        /**
         * The \n escapes split this message into three lines.
         */
        @JvmField
        var oJHByyVgwP = "The specified API Key is not recognized.\nEnsure that you are using the public app-specific API key, which should look like 'goog_1a2b3c4d5e6f7h' or 'amzn_1a2b3c4d5e6f7h'.\nSee https://rev.cat/auth for more details."
        @JvmField
        var pbSQsL = ", srcOffset="
        @JvmField
        var qBsEBDQHRjPdyo = "navigatorClass"
        @JvmField
        var svKeioHlOC = "AFFinalizer: failed to create bytes"
        @JvmField
        var uGk = "android.intent.extra.REFERRER"
        @JvmField
        var uIJOeJRMIqPuuP = "CountInState(size="
        @JvmField
        var upiJneNlqpT = "mixerRepository"
        /**
         * The backslashes escape both dollar signs, so the stored text is literally $this$body
         * rather than a string template.
         */
        @JvmField
        var uvmBIQJ = "\$this\$body"
        /**
         * Holds the same text as cWossfPPOZr but is a separate var, so reassigning one does not
         * change the other.
         */
        @JvmField
        var wCdmKfuMyHT = "<this>"
        @JvmField
        var wVbQYrUoYi = ", style="
        @JvmField
        var ynKgOCAiGXP = ", revision="
        @JvmField
        var zCHPlaByVEeM = "Received response for unknown request: "
    }
}
