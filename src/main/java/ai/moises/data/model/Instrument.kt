/*
 * Defines the fixed set of instruments a user can pick, each tied to Android drawable and string
 * resources and a tag string. Gson maps each constant to and from a hyphenated JSON value. The
 * companion builds the display order: either every entry in declaration order, or the playable
 * ones shuffled with a seed derived from a uuid, with OTHERS and DO_NOT_PLAY_ANY_INSTRUMENT placed
 * last.
 */
package ai.moises.data.model

import ai.moises.R
import ai.moises.extension.StringUtils
import com.google.gson.annotations.SerializedName
import java.util.Random

/**
 * Each constant carries two drawable IDs, a string resource ID and a tag; the tag uses underscores
 * while the serialized JSON value uses hyphens, so the two are not interchangeable.
 */
enum class Instrument(
    val iconRes: Int,
    val nameRes: Int,
    val iconMediumRes: Int,
    val tag: String
) {
    /**
     * Gson reads and writes this constant as "instrument-vocals" rather than VOCALS, so changing
     * the string breaks parsing of any JSON holding the old value.
     */
    @SerializedName("instrument-vocals")
    VOCALS(
        iconRes = R.drawable.ic_instrument_vocals,
        nameRes = ai.moises.R.string.instrument_vocals,
        iconMediumRes = ai.moises.R.drawable.icn_instruments_vocals_medium,
        tag = "instrument_vocals"
    ),

    @SerializedName("instrument-guitar")
    GUITAR(
        iconRes = ai.moises.R.drawable.ic_instrument_guitar,
        nameRes = ai.moises.R.string.instrument_guitar,
        iconMediumRes = ai.moises.R.drawable.icn_instruments_guitar_medium,
        tag = "instrument_guitar"
    ),

    @SerializedName("instrument-drums")
    DRUMS(
        iconRes = ai.moises.R.drawable.ic_instrument_drums,
        nameRes = ai.moises.R.string.instrument_drums,
        iconMediumRes = ai.moises.R.drawable.icn_instruments_drums_medium,
        tag = "instrument_drums"
    ),

    @SerializedName("instrument-bass")
    BASS(
        iconRes = ai.moises.R.drawable.ic_instrument_bass,
        nameRes = ai.moises.R.string.instrument_bass,
        iconMediumRes = ai.moises.R.drawable.icn_instruments_bass_medium,
        tag = "instrument_bass"
    ),

    @SerializedName("instrument-keys")
    KEYS(
        iconRes = ai.moises.R.drawable.ic_instrument_keys,
        nameRes = ai.moises.R.string.instrument_keys,
        iconMediumRes = ai.moises.R.drawable.icn_instruments_keys_medium,
        tag = "instrument_keys"
    ),

    @SerializedName("instrument-audio-editor-daw")
    AUDIO_EDITOR_DAW(
        iconRes = ai.moises.R.drawable.ic_instrument_audio_editor_daw,
        nameRes = ai.moises.R.string.instrument_audio_editor_daw,
        iconMediumRes = ai.moises.R.drawable.icn_instruments_audio_editor_daw_medium,
        tag = "instrument_audio_editor_daw"
    ),

    @SerializedName("instrument-turntable")
    TURNTABLE(
        iconRes = ai.moises.R.drawable.ic_instrument_turntable,
        nameRes = ai.moises.R.string.instrument_turntable,
        iconMediumRes = ai.moises.R.drawable.icn_instruments_turntable_medium,
        tag = "instrument_turntable"
    ),

    @SerializedName("instrument-woodwind-or-brass")
    WOODWIND_OR_BRASS(
        iconRes = R.drawable.ic_instrument_woodwind_or_brass,
        nameRes = ai.moises.R.string.instrument_woodwind_or_brass,
        iconMediumRes = ai.moises.R.drawable.icn_instruments_woodwind_or_brass_medium,
        tag = "instrument_woodwind_or_brass"
    ),

    @SerializedName("instrument-ukulele")
    UKULELE(iconRes = R.drawable.ic_instrument_ukulele,
        nameRes = ai.moises.R.string.instrument_ukulele,
        iconMediumRes = ai.moises.R.drawable.icn_instruments_ukulele_medium,
        tag = "instrument_ukulele"
    ),

    @SerializedName("instrument-strings")
    STRINGS(iconRes = R.drawable.ic_instrument_strings,
        nameRes = ai.moises.R.string.instrument_strings,
        iconMediumRes = ai.moises.R.drawable.icn_instruments_strings_medium,
        tag = "instrument_strings"
    ),

    @SerializedName("instrument-beat-machine")
    BEAT_MACHINE(
        iconRes = R.drawable.ic_instrument_beat_machine,
        nameRes = ai.moises.R.string.instrument_beat_machine,
        iconMediumRes = ai.moises.R.drawable.icn_instruments_beat_machine_medium,
        tag = "instrument_beat_machine"
    ),

    @SerializedName("instrument-others")
    OTHERS(
        iconRes = R.drawable.ic_instrument_others,
        nameRes = ai.moises.R.string.instrument_others,
        iconMediumRes = R.drawable.icn_instruments_others_medium,
        tag = "instrument_others"
    ),

    /**
     * Unlike the other constants, the serialized value and tag here drop the instrument prefix,
     * and the name resource is dont_play_any_instrument.
     */
    @SerializedName("no-instrument")
    DO_NOT_PLAY_ANY_INSTRUMENT(
        iconRes = R.drawable.ic_instrument_no_instrument,
        nameRes = ai.moises.R.string.dont_play_any_instrument,
        iconMediumRes = R.drawable.icn_instruments_no_instrument_medium,
        tag = "no_instrument"
    );

    companion object {
        @JvmField
        val noLevelInstruments = listOf(DO_NOT_PLAY_ANY_INSTRUMENT)

        // Shuffles the instruments with a seed derived from the uuid, keeping OTHERS and
        // DO_NOT_PLAY_ANY_INSTRUMENT at the end.
        fun getInstrumentOrder(uuid: String, allInstruments: Boolean): List<Instrument> {
            // Returns the entries in declaration order without shuffling; OTHERS and
            // DO_NOT_PLAY_ANY_INSTRUMENT are already the last two there, so they still end the
            // list.
            if (allInstruments) return entries
            // Works on a fresh mutable copy, so removing and shuffling never touch the enum's own
            // entries.
            val instruments = Instrument.values().toMutableList()
            // Both are taken out before the shuffle so it cannot move them; of the 13 constants,
            // 11 get shuffled.
            instruments.remove(OTHERS)
            instruments.remove(DO_NOT_PLAY_ANY_INSTRUMENT)

            // java.util.Random with the same seed produces the same sequence, so a given uuid
            // always yields the same order, while different uuids usually give different orders.
            val random = Random(StringUtils.computeNameHash(uuid))
            instruments.shuffle(random)

            // Appended in this order, so DO_NOT_PLAY_ANY_INSTRUMENT is always the final entry and
            // OTHERS the one before it.
            instruments.add(OTHERS)
            instruments.add(DO_NOT_PLAY_ANY_INSTRUMENT)
            return instruments
        }
    }
}
