/*
 * Groups unrelated string constants in one object: message fragments, keys, identifiers and a
 * format pattern. Being const val, each value is inlined into the code that reads it, so a changed
 * value only reaches callers once they are recompiled, and renaming one breaks every reference by
 * name.
 */
package androidx.compose.foundation.text.input.internal.undo.Ix

object IoKqnFN {
    const val RJP = "activity"
    /**
     * The backslashes stop Kotlin from reading $this and $AnimatedVisibility as templates, so the
     * stored value holds the dollar signs literally.
     */
    const val MFTFN = "\$this\$AnimatedVisibility"
    const val nOAfTcuFJ = "AtomParsers"
    const val AjL = "CANCEL_CLICKED_RESULT"
    const val wTrKvPFUMACk = ". Using without channel postfix."
    const val jrxjXsnWu = "clientType"
    const val SSf = "Collection"
    const val jXJ = "getConstructedClass(...)"
    const val ljMblOwwzZJmtb = "createdAt"
    const val jMvsavUO = "curr_beat"
    const val Dvw = "deviceRepository"
    const val frmOPZNtLyLs = "[]"
    const val Dkn = ""
    const val dWbPKgmQ = ""
    const val ZERp = "java.lang.Enum"
    const val WboINmZdjTVpT = "expiresIn"
    const val MSdECS = "feature_announcement_button"
    const val IZAeoi = "null cannot be cast to non-null type kotlin.Float"
    const val fLjrYbXxoMWlva = "get_started"
    const val FwPtOLMnKNa = "GROUP_LIST"
    const val Ton = "application/x-icy"
    const val rpMRmEHEBr = "it"
    const val hCtPSs = "Custom JsonElement subclass "
    const val uXyLZykBY = "key"
    /**
     * Begins with a comma and space so it can follow other text directly: "count=3" + this + "5"
     * gives "count=3, limit=5".
     */
    const val gUXsKU = ", limit="
    const val OWsJKyaztuH = "Login"
    const val YQlCVeecSGivdhg = "For tests Dispatchers.setMain from kotlinx-coroutines-test module can be used"
    const val XrCDTU = "com.google.android.gms.measurement"
    const val VGVIs = "message"
    const val UKrY = "Metronome"
    const val tpp = "module"
    const val LTNKgBdteG = "nativeCanvas"
    const val jYWun = "NATIVE_ONLY"
    const val gsMrcZUG = "newConfig"
    const val HtIYOUo = " is not a function."
    const val UymfcbxWdUKfI = "Argument for @NotNull parameter '%s' of %s.%s must not be null"
    const val oRkOlNgApkmg = "other is null"
    const val nLBHy = "out"
    const val buMPxsOPvbA = "paywall-pitch"
    const val vEB = "Only nontrivial projections should have been captured, not: "
    const val ifRPhhR = "Cannot specify both RECEIVER_VISIBLE_TO_INSTANT_APPS and RECEIVER_NOT_EXPORTED"
    const val rULLsJ = "request"
    const val RadosNHTHr = "ConnectionSpec()"
    const val rqTXbFpQkl = "<rt>"
    const val EbVmRYWdnQJDOR = "SERVICE_MISSING"
    const val bPjLH = ", Size:"
    const val kSwWOWhk = "null cannot be cast to non-null type androidx.compose.runtime.snapshots.SnapshotStateMap.StateMapStateRecord<K of androidx.compose.runtime.snapshots.SnapshotStateMap, V of androidx.compose.runtime.snapshots.SnapshotStateMap>"
    const val CVMRHXiWSRzMvQ = "textStyle"
    const val qzKaMDnsEyPHyJN = "Invalid time querying timed out conditional properties"
    const val WHQrAOGJVFEYQER = "Unable to acquire a thread to perform the database transaction."
    const val OPdicImnMvqAugs = "transform"
    /**
     * The escaped dollar keeps "$3" as literal text instead of a template reference.
     */
    const val WfGA = "kotlin/reflect/jvm/internal/impl/load/java/JavaDescriptorVisibilities\$3"
    const val EUmVRPomRyZp = "zze"
}
