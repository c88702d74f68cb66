package ai.moises.analytics

import ai.moises.data.model.TaskSeparationType
import ai.moises.extension.DateFormats
import ai.moises.extension.roundFloat
import io.customer.sdk.queue.taskdata.CSA.uWAcBGbNgLZH
import java.util.Date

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
}
