/*
 * Models the kinds of audio track as a sealed hierarchy of Parcelable singletons, each carrying a
 * string key, an optional display-string resource, an optional icon resource, the TrackRole values
 * it covers and a priority. getDisplayName and getIcon resolve those resources against a Context
 * and fall back when they are absent. The companion builds its lists lazily, finding the
 * singletons by Kotlin reflection over the sealed subclasses, and derives a role-to-type map from
 * them. Unknown wraps any other key and is left out of the reflected list.
 */
package ai.moises.data.model

import ai.moises.R
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcelable
import androidx.compose.foundation.text.input.internal.undo.Ix.IoKqnFN
import androidx.core.content.ContextCompat
import java.util.Locale
import kotlin.reflect.full.isSubclassOf
import kotlinx.parcelize.Parcelize

/**
 * roles defaults to empty and priority to 0, so types that pass neither, such as Bassless, Click
 * or Metronome, have priority 0.
 */
sealed class TrackType(
    val value: String,
    private val resource: Int?,
    private val iconResource: Int?,
    val roles: List<TrackRole> = emptyList(),
    val priority: Int = 0,
) : Parcelable {

    /**
     * A string resource, when set, wins over value. Otherwise value's first character is
     * title-cased with the default locale, so MIX gives "Mix" and Unknown("xyz") gives "Xyz".
     */
    fun getDisplayName(context: Context): String =
        resource?.let { context.resources.getString(it) }
            ?: value.replaceFirstChar {
                // A first character that is not lowercase is kept unchanged, and an empty value
                // gives an empty name.
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }

    /**
     * Returns null for Click, MIX and Recording, which pass no icon resource. Unknown always gets
     * the accompaniment icon.
     */
    fun getIcon(context: Context): Drawable? =
        iconResource?.let { ContextCompat.getDrawable(context, it) }

    companion object {
        /**
         * Built once, on first access.
         */
        val BEATS_TRACKS_TYPES: List<TrackType> by lazy { listOf(Metronome, Click) }

        // First track type claiming each role, or null when no type does.
        val valuesByRole: Map<TrackRole, TrackType?> by lazy {
            // values() drops Unknown: the class is final but has no objectInstance, so its null is
            // removed by filterIsInstance.
            val types = values()
            // Every TrackRole entry becomes a key. A role is mapped to the first type, in the
            // order sealedSubclasses yields them, whose roles list contains it, or to null if none
            // does. For example, LeadGuitar maps to Guitars.
            TrackRole.entries.associateWith { role ->
                types.firstOrNull { it.roles.contains(role) }
            }
        }

        // Collects the singleton instances of all final subclasses via reflection.
        fun values(): List<TrackType> =
            TrackType::class.sealedSubclasses
                .filter { it.isFinal && it.isSubclassOf(TrackType::class) }
                .map { it.objectInstance }
                .filterIsInstance<TrackType>()
    }

    @Parcelize
    data object Accompaniment : TrackType(
        "accompaniment",
        R.string.instrument_accompaniment,
        R.drawable.accompaniment,
        listOf(TrackRole.Accompaniment),
        40,
    )

    @Parcelize
    data object AcousticGuitars : TrackType(
        "acoustic",
        R.string.instrument_acoustic_guitars,
        R.drawable.acoustic_guitar,
        listOf(TrackRole.AcousticGuitars),
        60,
    )

    @Parcelize
    data object Bass : TrackType(
        "bass",
        R.string.instrument_bass,
        R.drawable.bass_guitar,
        listOf(TrackRole.Bass),
        80,
    )

    @Parcelize
    data object Bassless : TrackType(
        "bassless",
        R.string.bassless,
        R.drawable.accompaniment,
        listOf(TrackRole.Bassless),
    )

    @Parcelize
    data object Click : TrackType("click", null, null)

    /**
     * The value starts with an uppercase letter, as do Hihat, Kickdrum, OtherDrums, OtherKit,
     * Snare and Toms. A case-sensitive comparison with a lowercase key will not match these.
     */
    @Parcelize
    data object Cymbals : TrackType(
        "Cymbals",
        R.string.instrument_cymbals,
        R.drawable.cymbals,
        listOf(TrackRole.Cymbals),
        60,
    )

    @Parcelize
    data object Dialogue : TrackType(
        "dialogue",
        R.string.dialogue,
        R.drawable.dialogue,
        listOf(TrackRole.Dialogue),
        100,
    )

    @Parcelize
    data object Drumless : TrackType(
        "drumless",
        R.string.drumless,
        R.drawable.accompaniment,
        listOf(TrackRole.Drumless),
    )

    @Parcelize
    data object Drums : TrackType(
        "drums",
        R.string.instrument_drums,
        R.drawable.drums,
        listOf(TrackRole.Drums),
        90,
    )

    @Parcelize
    data object ElectricGuitars : TrackType(
        "electric",
        R.string.instrument_electric_guitars,
        R.drawable.guitar,
        listOf(TrackRole.ElectricGuitars),
        60,
    )

    @Parcelize
    data object Guitars : TrackType(
        "guitars",
        R.string.guitars,
        R.drawable.guitar,
        listOf(TrackRole.Guitars, TrackRole.LeadGuitar, TrackRole.RhythmGuitar),
        60,
    )

    @Parcelize
    data object Hihat : TrackType(
        "Hihat",
        R.string.instrument_hi_hat,
        R.drawable.hi_hat,
        listOf(TrackRole.HiHat),
        80,
    )

    @Parcelize
    data object Keys : TrackType(
        "keys",
        R.string.instrument_keys,
        R.drawable.keys,
        listOf(TrackRole.Keys),
        70,
    )

    @Parcelize
    data object Kickdrum : TrackType(
        "Kickdrum",
        R.string.instrument_kick_drum,
        R.drawable.kick_drum,
        listOf(TrackRole.KickDrum),
        100,
    )

    /**
     * Has no resources, so its name comes from the fallback ("Mix") and its icon is null.
     */
    @Parcelize
    data object MIX : TrackType("mix", null, null)

    @Parcelize
    data object Metronome : TrackType(
        "metronome",
        R.string.metronome,
        R.drawable.metronome,
    ) {
        // Replaces the data object's generated toString with a constant from another class, so the
        // result is not the name "Metronome".
        override fun toString(): String = IoKqnFN.UKrY
    }

    @Parcelize
    data object Other : TrackType(
        "other",
        R.string.instrument_other,
        R.drawable.accompaniment,
        listOf(TrackRole.Other),
        40,
    )

    /**
     * Uses the same display string as Other, so the two show the same name even though their
     * values differ.
     */
    @Parcelize
    data object OtherDrums : TrackType(
        "OtherDrums",
        R.string.instrument_other,
        R.drawable.accompaniment,
        listOf(TrackRole.OtherDrums),
        40,
    )

    @Parcelize
    data object OtherKit : TrackType(
        "OtherKit",
        R.string.instrument_other_kit,
        R.drawable.other_kit,
        listOf(TrackRole.OtherKit),
        50,
    )

    @Parcelize
    data object Otherless : TrackType(
        "otherless",
        R.string.otherless,
        R.drawable.accompaniment,
        listOf(TrackRole.Otherless),
    )

    @Parcelize
    data object Piano : TrackType(
        "piano",
        R.string.instrument_piano,
        R.drawable.piano,
        listOf(TrackRole.Piano),
        70,
    )

    @Parcelize
    data object Recording : TrackType("recording", null, null)

    @Parcelize
    data object Snare : TrackType(
        "Snare",
        R.string.instrument_snare,
        R.drawable.snare,
        listOf(TrackRole.Snare),
        90,
    )

    /**
     * The value is camelCase. Its display name still comes from the string resource.
     */
    @Parcelize
    data object SoundEffects : TrackType(
        "soundEffects",
        R.string.sound_effects,
        R.drawable.sound_effects,
        listOf(TrackRole.Effects),
        80,
    )

    @Parcelize
    data object Soundtrack : TrackType(
        "soundtrack",
        R.string.soundtrack,
        R.drawable.soundtrack,
        listOf(TrackRole.Music),
        90,
    )

    @Parcelize
    data object Strings : TrackType(
        "strings",
        R.string.strings,
        R.drawable.strings,
        listOf(TrackRole.Strings),
        50,
    )

    @Parcelize
    data object Toms : TrackType(
        "Toms",
        R.string.instrument_toms,
        R.drawable.toms,
        listOf(TrackRole.Toms),
        70,
    )

    /**
     * Claims two roles, so valuesByRole sends both Vocals and BackingVocals here.
     */
    @Parcelize
    data object Vocals : TrackType(
        "vocals",
        R.string.instrument_vocals,
        R.drawable.vocals,
        listOf(TrackRole.Vocals, TrackRole.BackingVocals),
        100,
    )

    @Parcelize
    data object Wind : TrackType(
        "wind",
        R.string.instrument_wind,
        R.drawable.wind,
        listOf(TrackRole.Wind),
        50,
    )

    /**
     * A data class, so two Unknowns are equal when their names are equal. It has no roles and
     * priority 0, and never appears in values() or valuesByRole.
     */
    @Parcelize
    data class Unknown(val name: String) : TrackType(
        name,
        null,
        R.drawable.accompaniment,
        emptyList(),
    )
}
