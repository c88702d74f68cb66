package ai.moises.analytics

import ai.moises.data.model.TaskSeparationType
import ai.moises.extension.DateFormats
import ai.moises.extension.roundFloat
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
     * strings, and empty lists become empty strings.
     */
    class MediaInteractedEvent(
        taskId: String?,
        playlistId: String?,
        taskSeparationType: TaskSeparationType?,
        adaptType: MixerEvent.MediaInteractedEvent.AdaptType?,
        val stemsModified: List<Stem>,
        playClicked: Int,
        notificationCenterPlayClicked: Int,
        durationMs: Long,
        val featureInteractionList: List<Triple<String, Int, Long>>,
        val resetInteractionList: List<Pair<String, Long>>,
        val featureShortcutList: List<Pair<String, Int>>,
        mediaExported: Boolean,
        changeApplied: Boolean,
        updateApplied: Boolean,
        val initialMixerState: List<Pair<String, Boolean>>,
        isDemo: Boolean,
        source: MixerEvent.MediaInteractedEvent.MixerSource,
        playerViewModes: ArrayList<String>,
        mediaInteractedStartedAt: Date,
        capoShortcutUsed: Boolean,
        capoPlaytimeMs: Long,
    ) : AnalyticsEvent("media_interacted", 5) {

        init {
            bundle.apply {
                // Null ids are sent as empty strings, so these keys are always present.
                putString("task_id", taskId.orEmpty())
                putString("playlist_id", playlistId.orEmpty())
                putString(
                    "operation_type",
                    taskSeparationType?.let {
                        // With no separation type, operation_type is null. A type missing from the map
                        // gives the text "null", since toString on null returns it.
                        SeparateOperationEventName.TASKS_SEPARATION_TO_EVENT_NAME[it]?.value.toString()
                    },
                )

                val stemsModifiedText = if (stemsModified.isEmpty()) {
                    ""
                } else {
                    stemsModified.joinToString(", ", transform = stemsToStringTransform)
                }
                putString("stem_modified", stemsModifiedText)

                putInt("play_clicked", playClicked)
                putInt("notification_center_play_clicked", notificationCenterPlayClicked)

                // Milliseconds become unrounded float seconds, e.g. 90500 ms becomes 90.5.
                val durationSeconds = durationMs / 1000F
                putFloat(uWAcBGbNgLZH.VPenjB, durationSeconds)

                val featureInteractionsText = if (featureInteractionList.isEmpty()) {
                    ""
                } else {
                    // Each entry is featureName|action|seconds, and 2500 ms prints as 2.5. An id
                    // matching no FeatureId prints "null" as the name.
                    featureInteractionList.joinToString(
                        ", ",
                        transform = {
                            val (id, action, time) = it
                            val feature = FeatureId.values().firstOrNull { feature -> feature.id == id }
                            val actionString = when (action) {
                                // Action codes: 0 is On, 1 is Off, any other value is Adjust.
                                0 -> FeatureAction.On.actionName
                                1 -> FeatureAction.Off.actionName
                                else -> FeatureAction.Adjust.actionName
                            }
                            val seconds = time / 1000F

                            "${feature?.featureName}|$actionString|$seconds"
                        },
                    )
                }

                putString("feature_interaction", featureInteractionsText)

                val resetInteractionText = if (resetInteractionList.isEmpty()) {
                    ""
                } else {
                    // Entries are value|seconds. Unlike feature_interaction, this uses the feature's
                    // value rather than featureName.
                    resetInteractionList.joinToString(
                        ", ",
                        transform = {
                            val (featureId, time) = it
                            val feature = FeatureId.values().firstOrNull { feature ->
                                feature.id == featureId
                            }
                            val seconds = time / 1000F

                            "${feature?.value}|$seconds"
                        },
                    )
                }

                putString("reset_interaction", resetInteractionText)

                val featureShortcutsText = if (featureShortcutList.isEmpty()) {
                    ""
                } else {
                    // Entries are value|count, with the count as a plain integer.
                    featureShortcutList.joinToString(
                        ", ",
                        transform = {
                            val (featureId, count) = it
                            val feature = FeatureId.values().firstOrNull { feature ->
                                feature.id == featureId
                            }

                            "${feature?.value}|$count"
                        },
                    )
                }

                putString("feature_shortcuts", featureShortcutsText)

                putBoolean("media_exported", mediaExported)
                // A null adaptType stores a null string under adapt_applied.
                putString("adapt_applied", adaptType?.value)
                putBoolean("change_applied", changeApplied)
                putBoolean("update_applied", updateApplied)

                val initialMixerStateText = if (initialMixerState.isEmpty()) {
                    ""
                } else {
                    initialMixerState.joinToString(", ", transform = initialMixerStateToStringTransform)
                }
                putString("initial_mixer_state", initialMixerStateText)
                // This key is camelCase, unlike the snake_case keys around it; the exact spelling is
                // what gets sent.
                putBoolean("isDemo", isDemo)
                putString("source", source.sourceName)

                val playerModesText = if (playerViewModes.isEmpty()) {
                    ""
                } else {
                    playerViewModes.joinToString(", ", transform = playerViewModeToStringTransform)
                }
                putString("player_view_modes", playerModesText)
                putString(
                    "media_interacted_started_at",
                    DateFormats.dateFormat.format(mediaInteractedStartedAt),
                )
                putBoolean("capo_shortcut_used", capoShortcutUsed)
                // Converted to seconds and passed through roundFloat with 3, unlike the unrounded
                // duration above.
                putFloat("capo_playtime", roundFloat(3, capoPlaytimeMs / 1000F))
            }
        }

        /**
         * Entry names and values differ: PitchChanged maps to pitch_changer and Lyrics to ai_lyrics.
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
         * Values are hyphenated, unlike the underscore style of the other mixer enums.
         */
        enum class AdaptType(val value: String) {
            ADAPT_PREMIUM_TO_FREE("premium-to-free"),

            ADAPT_FREE_TO_PREMIUM("free-to-premium"),
        }

        /**
         * Values end in _on, _changed or _altered; LyricsOn keeps the ai_ prefix Feature uses.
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
         * Each subtype pairs its writeToParcel with a CREATOR that reads the same fields in the same
         * order.
         */
        sealed class MixerSource(val sourceName: String) : Parcelable {

            object Library : MixerSource("library") {

                override fun describeContents() = 0

                /**
                 * Writes a single int; the matching creator must read it to keep the parcel aligned.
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

            data class Playlist(val playlistId: String) : MixerSource("playlist") {

                override fun describeContents() = 0

                /**
                 * sourceName is fixed by the subtype, so only playlistId is written.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) { writeString(playlistId) }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Playlist> = MixerPlaylistSourceCreator()
                }
            }
        }

        /**
         * Values match the corresponding Feature entries, so both report the same identifier.
         */
        enum class FeatureShortcut(val value: String) {
            SmartMetronome("smart_metronome"),
            CountIn("count_in"),
            Trim("trim")
        }

        /**
         * Every value ends in _reset, so General is reported as general_reset.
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

    object ChangeSeparationOpenedEvent {
        /**
         * Entry names can change freely; the value strings are what identify each source.
         */
        enum class Source(val value: String) {
            Menu("menu"),

            Button("button"),

            Icon("icon")
        }
    }

    object MetronomeEvent {
        /**
         * Reported as the source parameter of the metronome_activity event.
         */
        enum class TriggerSource(val value: String) {
            ActionSheet("action_sheet"),
            Shortcut("shortcut"),
        }
    }
}
