/*
 * Collects string literals as static fields that other code reads by name: keys, state names,
 * message texts and fragments for building strings. None is final, so an assignment anywhere
 * changes the value every later reader sees.
 */
package app.constants2;

public class AppStringConstants
{
    public static String nameKey = "name";
    public static String halfSignatureButtonKey = "halfSignatureButton";
    public static String oauthTokenSecretKey = "oauthTokenSecret";
    public static String dvbWeightKey = "dvb:weight";
    public static String falseString = "false";
    public static String taskIdKey = "taskId";
    public static String textLayoutResultKey = "textLayoutResult";
    public static String androidIdKey = "android_id";
    /**
     * Starts with an underscore, so it can be appended directly to another name without adding a
     * separator.
     */
    public static String nmcSuffix = "_nmc";
    public static String storageManagerKey = "storageManager";
    public static String zziKey = "zzi";
    public static String executeRequestOnUiThreadKey = "executeRequestOnUIThread";
    public static String customScalarAdaptersKey = "customScalarAdapters";
    public static String emptyString = "";
    public static String shouldIdentifyOnCioKey = "shouldIdentifyOnCIO";
    /**
     * The word null is part of the literal text, not a formatted value.
     */
    public static String fcmTokenNullMessage = "got current FCM token: null";
    /**
     * Begins with a comma and space and ends with an equals sign, so the next value is
     * concatenated right after it in a key=value list.
     */
    public static String cursorBrushSeparator = ", cursorBrush=";
    public static String playableTaskProcessorKey = "playableTaskProcessor";
    public static String dialogOnlyMode = "DIALOG_ONLY";
    public static String zzhKey = "zzh";
    public static String ignoreCaseFlag = "IGNORE_CASE";
    public static String removedState = "REMOVED";
    public static String applierKey = "applier";
    public static String inconsistentKeyMessage = "Inconsistent key detected. ";
    public static String resultIoExceptionName = "RESULT_IO_EXCEPTION";
    public static String callbackKey = "callback";
    public static String appIdKey = "app_id";
    public static String bytesKey = "bytes";
    /**
     * Closes one single-quoted value and opens the next, so the text appended after it needs its
     * own closing quote.
     */
    public static String typeSeparator = "', type='";
    public static String outdatedReasonKey = "outdatedReason";
    public static String signatureKey = "signature";
    public static String resultKey = "result";
    public static String closeParen = ")";
    public static String platformKey = "platform";
    public static String applicationKey = "application";
    /**
     * Ends with a newline after Expected:, so the expected text appended next starts on its own
     * line.
     */
    public static String taskNoteVideosExpectedMessage = "taskNoteVideos(ai.moises.data.model.entity.tasknote.TaskNoteVideoEntity).\n Expected:\n";
    /**
     * This is the name the JVM gives to constructors in reflection and bytecode.
     */
    public static String constructorName = "<init>";
    public static String valueToUpdateKey = "_valueToUpdate";
    public static String replicationRuleNullMessage = "Replication rule cannot be null";
    public static String supportContextFeatureIdKey = "support_context_feature_id";
    public static String invalidRectangleMessage = "Invalid rectangle, make sure no value is NaN";
    public static String chooserTargetKey = "chooserTargetKey";
}
