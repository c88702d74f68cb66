/*
 * Holds shared string literals as static-style fields: map and bundle keys, query parameter names,
 * type names, separators, error and warning texts, and format patterns. Each field is a @JvmField
 * var, so Java callers read it as a plain static field. Any caller can also reassign it, and every
 * later reader then sees the new value rather than the literal shown here.
 */
package ai.moises.ui.playlist.createplaylist.strings

object StringConstants {
    @JvmField var CLOSE_PAREN = ")"
    @JvmField var PLAY_GAMES_HOST = "playgames.google.com"
    @JvmField var INFLATE_METHOD_TEXT = "inflate(...)"
    @JvmField var MERGING_MEDIA_SOURCE_NAME = "MergingMediaSource"
    @JvmField var UTM_TERM_PARAM = "utm_term"
    @JvmField var SUM_AGGREGATE = "SUM"
    /**
     * Format string with two %d slots, filled in order with the wanted size and the actual size,
     * so 32 and 16 give "invalid EC key size, want 32 got 16".
     */
    @JvmField var EC_KEY_SIZE_ERROR = "invalid EC key size, want %d got %d"
    @JvmField var GET_INT_METHOD = "getInt"
    @JvmField var ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android"
    @JvmField var GROUP_TYPE = "GROUP"
    @JvmField var BLOCK_KEYWORD = "block"
    /**
     * Starts with a comma and space and ends with an equals sign, so it sits between an earlier
     * field and the value that follows in toString-style text.
     */
    @JvmField var IDENTIFIER_SEPARATOR = ", identifier="
    @JvmField var EXTRAS_KEY = "extras"
    @JvmField var REMOTE_MESSAGE_KEY = "remoteMessage"
    @JvmField var FACTOR_AT_MIN_SEPARATOR = ", factorAtMin="
    @JvmField var CLICK_TIMESTAMP_KEY = "click_ts"
    /**
     * Takes three %d arguments in order: buffer length, offset and length.
     */
    @JvmField var ARRAY_RANGE_ERROR = "Array range is invalid. Buffer.length=%d, offset=%d, length=%d"
    @JvmField var HEADER_BLOCK_KEY = "headerBlock"
    @JvmField var CHORDS_SETTINGS_DATA_STORE_NAME = "chordsSettingsDataStore"
    @JvmField var ENUM_CREATE_ERROR = "Cannot create enum from "
    @JvmField var FIRST_NAME_KEY = "first_name"
    @JvmField var PURCHASE_TOKEN_KEY = "purchaseToken"
    @JvmField var COMMA_SPACE = ", "
    @JvmField var CREATE_PLAYLIST_BUTTON_ID = "createPlaylistButton"
    @JvmField var COMMA = ","
    @JvmField var LONG_TYPE = "LONG"
    @JvmField var ENCODER_NAME = "encoder"
    @JvmField var UTM_MEDIUM_PARAM = "utm_medium"
    @JvmField var FIVE = "5"
    @JvmField var STYLE_NAME_DEBUG_WARNING = "Style names are meant to be used in a debug context and never for AttributeSetStyle"
    @JvmField var INPUT_IN_OUTPUT_ERROR = "Input type used in output position"
    @JvmField var EMPTY_REDUCE_ERROR = "Empty collection can't be reduced."
    @JvmField var LABEL_KEY = "label"
    @JvmField var TOGGLEABLE_STATE_KEY = "toggleableState"
    @JvmField var INVALID_NAL_LENGTH_ERROR = "Invalid NAL length"
    /**
     * The escaped dollar sign makes the value the literal text this$0, the name the JVM gives the
     * synthetic field that points at an enclosing instance.
     */
    @JvmField var THIS_OUTER_FIELD_NAME = "this\$0"
    @JvmField var IDENTITY_KEY = "identity"
    @JvmField var CONSENT_STATUS_KEY = "consentStatus"
    @JvmField var PURCHASING_DATA_KEY = "purchasingData"
    @JvmField var ID_KEY = "id"
    @JvmField var PICTURE_KEY = "picture"
    @JvmField var CIPHERTEXT_TOO_SHORT_ERROR = "Ciphertext too short."
    /**
     * Has a literal T between date and time, millisecond precision and no zone field.
     */
    @JvmField var DATE_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS"
    @JvmField var ASTERISK = "*"
    @JvmField var OFFERING_ID_KEY = "offeringId"
    @JvmField var RESULT_HOLDER_MISSING_ERROR = "ResultHolder not provided."
    @JvmField var UNEXPECTED_CHARACTER_ERROR = "Unexpected character: "
    @JvmField var STATE_KEY = "state"
    @JvmField var UID_KEY = "uid"
    @JvmField var SIGNATURE_LENGTH_ERROR = "The length of the signature is not 64."
    @JvmField var IMEI_KEY = "imei"
    @JvmField var SHA224_ALGORITHM = "SHA224"
    @JvmField var NAME_KEY = "name"
    @JvmField var GLOBAL_SNAPSHOT_CAST_ERROR = "null cannot be cast to non-null type androidx.compose.runtime.snapshots.GlobalSnapshot"
    /**
     * The two literals are concatenated into a single message.
     */
    @JvmField var APP_VERSION_FILE_WARNING =
        ".properties file is dropped during release process. Failure to read app version is expected " +
        "during Google internal testing where locally-built libraries are used"
    @JvmField var UNKNOWN_TYPE = "UNKNOWN"
    @JvmField var LOCALE_KEY = "locale"
}
