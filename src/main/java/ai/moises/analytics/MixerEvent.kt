/*
 * Builds the media_interacted analytics event (category 5) from one mixer session and defines the
 * enums and sources whose values it sends. The whole bundle is written once, in the constructor of
 * MediaInteractedEvent, from the arguments passed to it. Lists are passed through the label
 * transforms and joined, and counts and flags go in as they are. Millisecond durations become
 * seconds. MixerSource is Parcelable: each object source writes one int, and Playlist writes its
 * id, so each CREATOR must read back exactly what its writeToParcel wrote.
 */
package ai.moises.analytics

import ai.moises.data.model.TaskSeparationType
import ai.moises.extension.DateFormats
import ai.moises.extension.roundFloat
import ai.moises.tracker.playerviewmodetracker.PlayerViewModeState
import android.os.Parcel
import android.os.Parcelable
import io.customer.sdk.queue.taskdata.CSA.uWAcBGbNgLZH
import java.util.Date

/**
 * The mixer analytics events and the value types they carry.
 */
object MixerEvent {
    /**
     * Flattens one mixer session into the media_interacted bundle. List fields become ", "-joined
     * strings of their values, and empty lists become empty strings.
     */
    class MediaInteractedEvent internal constructor(
        taskId: String?,
        playlistId: String?,
        separationType: TaskSeparationType?,
        adaptType: AdaptType?,
        trackModifiedCount: Map<String, Int>,
        mixerPlays: Int,
        notificationPlays: Int,
        totalPlaytime: Long,
        features: List<Feature>,
        resets: List<Reset>,
        availableFeatures: List<FeatureShortcut>,
        forceFeaturesVisibility: Boolean,
        changedFeatures: Boolean,
        featuresToggled: Boolean,
        initialMixerState: List<InitialMixerState>,
        isDemoTask: Boolean,
        mixerSource: MixerSource,
        playerViewModeStates: List<PlayerViewModeState>,
        sessionStartTime: Date,
        capoChanged: Boolean,
        capoDuration: Long,
    ) : AnalyticsEvent("media_interacted", 5) {

        init {
            bundle.apply {
                // A null task or playlist id is stored as an empty string, so the key is always
                // present.
                putString("task_id", taskId.orEmpty())
                putString("playlist_id", playlistId.orEmpty())
                // Left null when no separation type is given; otherwise the event name that
                // TASKS_SEPARATION_TO_EVENT_NAME maps the type to.
                putString(
                    "operation_type",
                    separationType?.let {
                        SeparateOperationEventName.TASKS_SEPARATION_TO_EVENT_NAME[it]?.value.toString()
                    },
                )
                // Each modified stem with the number of its changes, as stem|count.
                putString(
                    "stem_modified",
                    trackModifiedCount.entries.joinToString(", ") { (stem, count) -> "$stem|$count" },
                )

                // Taps on play inside the mixer and from the notification are counted separately.
                putInt("play_clicked", mixerPlays)
                putInt("notification_center_play_clicked", notificationPlays)

                // Converts milliseconds to seconds as a Float, e.g. 90500 ms gives 90.5.
                val durationSeconds = totalPlaytime / 1000F
                // Stored under the key that uWAcBGbNgLZH.VPenjB holds.
                putFloat(uWAcBGbNgLZH.VPenjB, durationSeconds)

                // Each list goes through its own label transform and is joined with ", ". An empty
                // list gives an empty string, not a missing key.
                putString("feature_interaction", features.joinToString(", ", transform = FeatureLabel))
                putString("reset_interaction", resets.joinToString(", ", transform = ResetLabel))
                putString("feature_shortcuts", availableFeatures.joinToString(", ", transform = FeatureShortcutLabel))

                putBoolean("force_features_visibility", forceFeaturesVisibility)
                // Stays null when the session had no free/premium adaptation.
                putString("adapt_applied", adaptType?.value)
                putBoolean("change_applied", changedFeatures)
                putBoolean("update_applied", featuresToggled)

                putString("initial_mixer_state", initialMixerState.joinToString(", ", transform = InitialMixerStateLabel))
                putBoolean("isDemo", isDemoTask)
                putString("source", mixerSource.sourceName)
                putString("player_view_modes", playerViewModeStates.joinToString(", ", transform = PlayerViewModeLabel))
                // The session start uses the shared DateFormats.dateFormat, so it matches other
                // dates the app formats.
                putString(
                    "media_interacted_started_at",
                    DateFormats.dateFormat.format(sessionStartTime),
                )
                putBoolean("capo_shortcut_used", capoChanged)
                // Milliseconds become seconds before roundFloat gets 3, e.g. 12345 ms becomes
                // 12.345.
                putFloat("capo_playtime", roundFloat(3, capoDuration / 1000F))
            }
        }

        /**
         * Mixer features the user touched during the session, sent in feature_interaction.
         */
        enum class Feature(val value: String) {
            SmartMetronome("smart_metronome"),
            SmartMetronomeSubdivision("smart_metronome_subdivision"),
            SpeedChanger("speed_changer"),
            PitchChanged("pitch_changer"),
            Trim("trim"),
            CountIn("count_in"),
            PlayNext("play_next"),
            PlayPrevious("play_previous"),
            HoldPlayNext("hold_play_next"),
            HoldPlayPrevious("hold_play_previous"),
            Lyrics("ai_lyrics"),
            Sections("sections"),
            Capo("capo")
        }

        /**
         * The direction of the mix adaptation, sent as adapt_applied.
         */
        enum class AdaptType(val value: String) {
            ADAPT_PREMIUM_TO_FREE("premium-to-free"),

            ADAPT_FREE_TO_PREMIUM("free-to-premium"),
        }

        /**
         * What was already changed when the mixer opened, sent as initial_mixer_state.
         */
        enum class InitialMixerState(val value: String) {
            StemAltered("stem_altered"),

            MetronomeOn("metronome_on"),

            PitchChanged("pitch_changed"),

            SpeedChanged("speed_changed"),

            CountInOn("count_in_on"),

            TrimChanged("trim_changed"),

            ChordsOn("chords_on"),

            LyricsOn("ai_lyrics_on"),

            SectionsOn("sections_on"),

            CapoOn("capo_on"),
        }

        /**
         * Where the mixer was opened from; sourceName is what goes under source.
         */
        sealed class MixerSource(val sourceName: String) : Parcelable {

            object Library : MixerSource("library") {

                override fun describeContents() = 0

                /**
                 * The object carries no data, so this single int is all that goes into the parcel.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) { writeInt(1) }

                @JvmField
                val CREATOR: Parcelable.Creator<Library> = MixerLibrarySourceCreator()
            }

            object Onboarding : MixerSource("onboarding") {

                override fun describeContents() = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) { writeInt(1) }

                @JvmField
                val CREATOR: Parcelable.Creator<Onboarding> = MixerOnboardingSourceCreator()
            }

            object DeepLink :
                MixerSource("deepLink") {

                override fun describeContents() = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) { writeInt(1) }

                @JvmField
                val CREATOR: Parcelable.Creator<DeepLink> = DeepLinkCreator()
            }

            /**
             * Two Playlist sources with the same id compare equal because this is a data class.
             */
            data class Playlist(val playlistId: String) : MixerSource("playlist") {

                override fun describeContents() = 0

                /**
                 * Only the id is written, so MixerPlaylistSourceCreator has exactly one string to
                 * read.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) { writeString(playlistId) }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Playlist> = MixerPlaylistSourceCreator()
                }
            }
        }

        /**
         * The shortcuts offered in the session, sent as feature_shortcuts.
         */
        enum class FeatureShortcut(val value: String) {
            SmartMetronome("smart_metronome"),
            CountIn("count_in"),
            Trim("trim")
        }

        /**
         * Each kind of reset used, sent as reset_interaction.
         */
        enum class Reset(val value: String) {
            General("general_reset"),
            Metronome("metronome_reset"),
            Pitch("pitch_reset"),
            CountIn("count_in_reset"),
            Trim("trim_reset"),
            SingleTrack("single_track_reset")
        }
    }

    /**
     * Where the user opened the change-separation option from.
     */
    object ChangeSeparationOpenedEvent {
        enum class Source(val value: String) {
            Menu("menu"),

            Button("button"),

            Icon("icon")
        }
    }

    /**
     * Whether the metronome was triggered from the action sheet or a shortcut.
     */
    object MetronomeEvent {
        enum class TriggerSource(val value: String) {
            ActionSheet("action_sheet"),
            Shortcut("shortcut"),
        }
    }
}
