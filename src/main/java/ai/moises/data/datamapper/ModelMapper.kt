/*
 * Converts between storage entities, network JSON, GraphQL inputs and domain models through one
 * mapper class whose integer mapperType picks the conversion. The companion holds one shared
 * instance per type. Every branch of map casts data to the type it expects, so handing a mapper
 * the wrong value throws ClassCastException. JSON-reading branches use the tryCast helper, which
 * returns null instead of throwing, and then skip, default or reject fields they cannot read. Some
 * branches chain others: the operation-list branch calls the operation-input and separation
 * branches, and the task branch passes each operation through two mappers from OperationMapper.
 */
package ai.moises.data.datamapper

import ai.moises.analytics.AnalyticsEvent
import ai.moises.data.FeatureConfigContext
import ai.moises.data.model.Beat
import ai.moises.data.model.BeatChord
import ai.moises.data.model.ChordLevelEntity
import ai.moises.data.model.ChordType
import ai.moises.data.model.DeleteAccountReason
import ai.moises.data.model.MixerStateEntity
import ai.moises.data.model.OperationStatusFilter
import ai.moises.data.model.RemoteTask
import ai.moises.data.model.Section
import ai.moises.data.model.Task
import ai.moises.data.model.TaskSeparationType
import ai.moises.data.model.TrackStateEntity
import ai.moises.data.model.UserFeatureFlags
import ai.moises.data.model.beatschords.RemoteBeatsChords
import ai.moises.data.model.entity.setlistmember.SetlistMemberEntity
import ai.moises.data.model.featurelimitation.FeatureKey
import ai.moises.data.model.featurelimitation.FeatureLimitation
import ai.moises.data.model.operations.operationinput.OperationInputData
import ai.moises.data.model.operations.operationinput.OperationInputType
import ai.moises.data.model.remote.RemoteSection
import ai.moises.data.model.setlistmember.SetlistMember
import ai.moises.data.model.userpreferences.UserPreferences
import ai.moises.domain.model.ChordLevel
import ai.moises.exception.FieldNotFoundException
import ai.moises.extension.getDoubleField
import ai.moises.extension.parseChord
import ai.moises.extension.secondsToMillis
import ai.moises.extension.toApolloOptional
import ai.moises.extension.toJson
import ai.moises.extension.toJsonDefault
import ai.moises.graphql.generated.type.ExperimentConversionInput
import ai.moises.graphql.generated.type.OperationInput
import ai.moises.graphql.generated.type.OperationStatus
import ai.moises.graphql.generated.type.UserPrefCommActivityInput
import ai.moises.graphql.generated.type.UserPrefCommCollaborationInput
import ai.moises.graphql.generated.type.UserPrefCommInput
import ai.moises.graphql.generated.type.UserPrefCommUpdatesInput
import ai.moises.graphql.generated.type.UserPrefDemoPlaylistInput
import ai.moises.graphql.generated.type.UserPrefInput
import android.os.Bundle
import androidx.compose.foundation.text.input.internal.undo.Ix.IoKqnFN
import com.apollographql.apollo3.api.Optional
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import app.operation.input.OperationInputFactory
import java.util.Date
import kotlin.math.roundToLong
import app.mapping.InputToSeparationTypeMap
import app.mapping.OperationMapper
import app.paywall.model.MixerState
import app.paywall.model.TrackState
import org.json.JSONArray
import org.json.JSONObject

/**
 * mapperType is fixed for the instance's life. Values 0 to 22 each select their own branch of map,
 * and any other value, including 23, selects the user-preferences branch.
 */
class ModelMapper(@JvmField val mapperType: Int) : DataMapper<Any?, Any?> {

    /**
     * Dispatches on mapperType, and no branch reads bundle. The return type is Any?, so callers
     * cast the result to what the chosen branch builds, and several branches can return null.
     */
    override fun map(bundle: Bundle?, data: Any?): Any? = when (mapperType) {
        0 -> {
            val source = data as AnalyticsEvent
            val eventName = source.name
            // takeIf drops empty params, which leaves eventValue null before toApolloOptional.
            val params = (source as AnalyticsEvent).params.takeIf { !it.isEmpty() }
            // The params are serialized to a JSON string and parsed again, and only the object
            // under mMap is kept. If that key is missing or not an object, eventValue is null.
            val eventValue = params
                ?.toJsonDefault()
                ?.let { JSONObject(it).tryCast<JSONObject>("mMap") }
            ExperimentConversionInput(eventName, eventData = eventValue.toApolloOptional())
        }

        // The mapping is one-to-one by name, and the when covers all three entity values, so a new
        // entity value needs a case here.
        1 -> when (data as ChordLevelEntity) {
            ChordLevelEntity.Easy -> ChordLevel.Easy
            ChordLevelEntity.Medium -> ChordLevel.Medium
            ChordLevelEntity.Advanced -> ChordLevel.Advanced
        }

        2 -> {
            val userDeletionInfo = data as DeleteAccountReason
            // reason is read from the tree Gson builds for the declared type, not from the object
            // directly. If the tree has no reason entry, an empty string is used.
            val type = object : TypeToken<DeleteAccountReason>() {}.type
            val reason = Gson()
                .toJsonTree(userDeletionInfo, type)
                .asJsonObject
                .get("reason")
                ?.asString ?: ""
            // A null description is sent as Optional.Absent rather than as an explicit value.
            DeleteUserArgs(
                reason = reason,
                description = userDeletionInfo.description?.let { Optional.Present(it) } ?: Optional.Absent
            )
        }

        3 -> {
            // Dates are written by DateToTimeSerializer instead of Gson's default date handling.
            val gson = GsonBuilder()
                .registerTypeAdapter(
                    Date::class.java,
                    DateToTimeSerializer()
                ).create()
            val json = (data as FeatureConfigContext).toJson(gson)
            // If the produced string is not a JSON object, the result is null instead of an
            // exception.
            runCatching { JSONObject(json) }.getOrNull()
        }

        4 -> {
            val flags = data as JSONObject
            // Any flag that is missing or not stored as a Boolean falls back to false from this
            // default. A string "true", for example, is not accepted.
            val default = UserFeatureFlags(false, false, false)
            UserFeatureFlags(
                uploadsTemporarilyUnavailable = flags.tryCast<Boolean>("uploadsTemporarilyUnavailableOnMobile")
                    ?: default.uploadsTemporarilyUnavailable,
                slowerProcessingTime = flags.tryCast<Boolean>("slowerProcessingTimeOnMobile")
                    ?: default.slowerProcessingTime,
                trialOnMobile = flags.tryCast<Boolean>("trialOnMobile")
                    ?: default.trialOnMobile,
            )
        }

        5 -> {
            val beatsBpmJson = data as JSONObject
            // bpm is read as Long first, then as Int, then as Double, and truncated toward zero, so
            // 120.7 becomes 120. Any other type or a missing key gives null.
            val bpm = beatsBpmJson
                .tryCast<Long>("bpm")
                ?.toInt()
                ?: beatsBpmJson.tryCast<Int>("bpm")
                ?: beatsBpmJson
                    .tryCast<Double>("bpm")
                    ?.toInt()
            bpm
        }

        6 -> {
            val beatsBpmJson = data as JSONObject
            val beats = ArrayList<Beat>()
            val array = beatsBpmJson.tryCast<JSONArray>("data")
            // A missing or non-array data entry yields an empty list, while both beat-chord
            // branches return null in the same case.
            if (array == null) {
                emptyList<Beat>()
            } else {
                for (index in 0 until array.length()) {
                    val objectBeat = array.getJSONObject(index)
                    // time and beatNum are truncated toward zero, so 1.9 becomes 1. Elements are
                    // read with getJSONObject, so a non-object element throws instead of being
                    // skipped as in the chord branches.
                    val time = getDoubleField("time", objectBeat).toLong()
                    val beatNum = getDoubleField("beatNum", objectBeat).toInt()
                    beats.add(Beat(beatNum, time))
                }
                beats
            }
        }

        7 -> {
            val goals = data as List<*>
            // Each goal is serialized with Gson and read back with asString, so numbers come back
            // in their string form and a goal that does not become a JSON primitive throws.
            val type = object : TypeToken<List<Any>>() {}.type
            Gson()
                .toJsonTree(goals, type)
                .asJsonArray
                .toList()
                .map { it.asString }
        }

        8 -> {
            val beatsChordsJson = data as JSONObject
            // fallbackBeatKey is a second field name for the current beat, tried only when
            // current_beat yields no number.
            val fallbackBeatKey = IoKqnFN.jMvsavUO
            val array = beatsChordsJson.tryCast<JSONArray>("data")
            // Missing data returns null here, unlike the empty list from the beats branch.
            if (array == null) {
                null
            } else {
                val chords = ArrayList<BeatChord>()
                for (index in 0 until array.length()) {
                    // Elements that are not JSON objects are skipped, so the result can be shorter
                    // than the array.
                    val chordJson = array.get(index) as? JSONObject ?: continue
                    // Tries current_beat as Long, then as Int, then as Double, then the same three
                    // types under fallbackBeatKey. An entry with none of these is skipped, not failed.
                    val currentBeat: Number = chordJson.tryCast<Long>("current_beat")
                        ?: chordJson.tryCast<Int>("current_beat")
                        ?: chordJson.tryCast<Double>("current_beat")
                        ?: chordJson.tryCast<Long>(fallbackBeatKey)
                        ?: chordJson.tryCast<Int>(fallbackBeatKey)
                        ?: chordJson.tryCast<Double>(fallbackBeatKey)
                        ?: continue
                    // Fractional beats are truncated, so 3.8 becomes 3.
                    val curBeatInt = currentBeat.toInt()
                    // Each read is wrapped in runCatching, so a failure on current_beat_time falls
                    // through to curr_beat_time, and the entry is skipped if both fail. The value
                    // keeps the JSON's units, whereas the remote branch converts it with
                    // secondsToMillis.
                    val currentBeatTime = runCatching {
                        getDoubleField("current_beat_time", chordJson).toFloat()
                    }.getOrNull() ?: runCatching {
                        getDoubleField("curr_beat_time", chordJson).toFloat()
                    }.getOrNull() ?: continue
                    // LinkedHashMap keeps insertion order: Default first, then jazz simple,
                    // complex and basic, then pop simple, complex and basic. An absent variant
                    // adds no key.
                    val stemNames = LinkedHashMap<ChordType, String>()
                    // The entry is skipped when prev_chord is missing, is not a string, or
                    // parseChord returns null. The parsed chord serves as both previousChord and
                    // the Default spelling.
                    val chord = chordJson.tryCast<String>("prev_chord")?.let { parseChord(it) } ?: continue
                    val bass = chordJson.tryCast<String>("bass")
                    // beat_num is optional. Any failure reading it leaves beatNumber null instead
                    // of skipping the entry.
                    val beatNum = runCatching {
                        getDoubleField("beat_num", chordJson).toInt()
                    }.getOrNull()
                    stemNames[ChordType.Default] = chord
                    val jazz = readChordVariants(
                        chordJson,
                        "chord_complex_jazz",
                        "chord_simple_jazz",
                        "chord_basic_jazz",
                    )
                    jazz.simple?.let { stemNames[ChordType.JazzSimple] = it }
                    jazz.complex?.let { stemNames[ChordType.JazzComplex] = it }
                    jazz.basic?.let { stemNames[ChordType.JazzBasic] = it }
                    val pop = readChordVariants(
                        chordJson,
                        "chord_complex_pop",
                        "chord_simple_pop",
                        "chord_basic_pop",
                    )
                    pop.simple?.let { stemNames[ChordType.PopSimple] = it }
                    pop.complex?.let { stemNames[ChordType.PopComplex] = it }
                    pop.basic?.let { stemNames[ChordType.PopBasic] = it }
                    // compassNumber is always null from this branch.
                    chords.add(
                        BeatChord(
                            currentBeat = curBeatInt,
                            currentBeatTime = currentBeatTime,
                            previousChord = chord,
                            chords = stemNames,
                            bass = bass,
                            beatNumber = beatNum,
                            compassNumber = null,
                        )
                    )
                }
                chords
            }
        }

        9 -> {
            val beatsChordsJson = data as JSONObject
            // Array handling matches the beat-chord branch: missing data gives null, and
            // non-object elements are skipped.
            val array = beatsChordsJson.tryCast<JSONArray>("data")
            if (array == null) {
                null
            } else {
                val chords = ArrayList<RemoteBeatsChords>()
                for (index in 0 until array.length()) {
                    val chordJson = array.get(index) as? JSONObject ?: continue
                    val beatTime = runCatching {
                        getDoubleField("current_beat_time", chordJson).toFloat()
                    }.getOrNull() ?: runCatching {
                        getDoubleField("curr_beat_time", chordJson).toFloat()
                    }.getOrNull() ?: continue
                    // Unlike the beat-chord branch, the time goes through secondsToMillis, and
                    // current_beat is not read at all.
                    val currentBeatTime = beatTime.secondsToMillis()
                    // prev_chord is kept as the raw string without parseChord, and an entry
                    // lacking it is skipped.
                    val chordName = chordJson.tryCast<String>("prev_chord") ?: continue
                    val bass = chordJson.tryCast<String>("bass")
                    val beatNum = runCatching {
                        getDoubleField("beat_num", chordJson).toInt()
                    }.getOrNull()
                    val jazzComplex = chordJson.tryCast<String>("chord_complex_jazz")
                    val jazzSimple = chordJson.tryCast<String>("chord_simple_jazz")
                    val jazzBasic = chordJson.tryCast<String>("chord_basic_jazz")
                    val popComplex = chordJson.tryCast<String>("chord_complex_pop")
                    val popSimple = chordJson.tryCast<String>("chord_simple_pop")
                    val popBasic = chordJson.tryCast<String>("chord_basic_pop")
                    // Missing variant spellings and bass become empty strings here, whereas the
                    // beat-chord branch leaves them out or null.
                    chords.add(
                        RemoteBeatsChords(
                            currentBeatTime = currentBeatTime,
                            chordName = chordName,
                            beatNum = beatNum,
                            jazzComplex = jazzComplex.orEmpty(),
                            jazzSimple = jazzSimple.orEmpty(),
                            jazzBasic = jazzBasic.orEmpty(),
                            popComplex = popComplex.orEmpty(),
                            popSimple = popSimple.orEmpty(),
                            popBasic = popBasic.orEmpty(),
                            bass = bass.orEmpty(),
                        )
                    )
                }
                chords
            }
        }

        10 -> {
            val sectionsJson = data as JSONObject
            // optJSONArray returns null for a missing or non-array value, which gives an empty
            // list.
            val jsonArray: JSONArray? = sectionsJson.optJSONArray("data")
            if (jsonArray == null) {
                emptyList<RemoteSection>()
            } else {
                val sections = ArrayList<RemoteSection>()
                for (index in 0 until jsonArray.length()) {
                    val section = jsonArray.get(index) as? JSONObject ?: continue
                    // Section bounds come in seconds and are stored in milliseconds
                    val start = (getDoubleField("start", section) * 1000L).roundToLong()
                    // Example: a start of 12.3456 becomes 12345.6 after scaling and is rounded to
                    // 12346.
                    val end = (getDoubleField("end", section) * 1000L).roundToLong()
                    // A missing or non-string label throws FieldNotFoundException, which aborts
                    // the whole mapping instead of skipping only that section.
                    val label = section.tryCast<String>("label")
                        ?: throw FieldNotFoundException("label")
                    // The fourth RemoteSection argument is always null from this branch.
                    sections.add(RemoteSection(label, start, end, null))
                }
                sections
            }
        }

        11 -> {
            val mixerStateEntity = data as MixerStateEntity
            // Every field is copied one to one. Each track is copied the same way as in the
            // TrackStateMapper branch, so a field added to TrackState must be set in both places.
            MixerState(
                taskID = mixerStateEntity.taskID,
                pitchSemitones = mixerStateEntity.pitchSemitones,
                speed = mixerStateEntity.speed,
                tracksStates = mixerStateEntity.tracksStates.map {
                    TrackState(
                        type = it.type,
                        isActivated = it.isActivated,
                        volume = it.volume,
                        leftVolume = it.leftVolume,
                        rightVolume = it.rightVolume,
                        trackId = it.trackId,
                        trackRole = it.trackRole,
                        volumeBeforeSliding = it.volumeBeforeSliding,
                        isBlocked = it.isBlocked,
                    )
                },
                trim = mixerStateEntity.trim,
                countIn = mixerStateEntity.countIn,
                metronomeSignature = mixerStateEntity.metronomeSignature,
                duration = mixerStateEntity.duration,
                taskSeparationType = mixerStateEntity.taskSeparationType
            )
        }

        12 -> {
            val inputData = data as OperationInputData
            // The operation name comes from toOperationName, and params are wrapped as an Apollo
            // Optional. The separation-type branch builds its input the same way.
            val name = inputData.name.toOperationName()
            val input = inputData.params.toApolloOptional()
            OperationInput(name, input)
        }

        13 -> {
            // There are three outcomes. A missing or non-string type gives
            // TaskSeparationType.Custom. A string matching no OperationInputType value gives null.
            // A match gives its entry in inputToSeparation, which is null when the map lacks that
            // key.
            val operationInputType = (data as JSONObject).tryCast<String>("type")
            if (operationInputType != null) {
                val inputType = OperationInputType.values().firstOrNull {
                    it.value == operationInputType
                }
                inputType?.let { (InputToSeparationTypeMap.inputToSeparation as Map<*, *>)[it] }
            } else {
                TaskSeparationType.Custom
            }
        }

        // All covers all four statuses, PendingOrCompleted leaves out FAILED, and Failed keeps
        // only FAILED. Each list keeps the order queued, started, completed, failed.
        14 -> when (data as OperationStatusFilter) {
            OperationStatusFilter.All -> listOf(
                OperationStatus.QUEUED,
                OperationStatus.STARTED,
                OperationStatus.COMPLETED,
                OperationStatus.FAILED
            )

            OperationStatusFilter.PendingOrCompleted -> listOf(
                OperationStatus.QUEUED,
                OperationStatus.STARTED,
                OperationStatus.COMPLETED
            )

            OperationStatusFilter.Failed -> listOf(OperationStatus.FAILED)
        }

        15 -> {
            val json = data as JSONObject
            val limitations = LinkedHashMap<FeatureKey, FeatureLimitation>()
            // FeatureKey entries are walked in declaration order, and each key's value is looked
            // up as a field name. Keys whose field is missing or not an object get no entry, so
            // the map can be empty, and LinkedHashMap keeps the entry order.
            FeatureKey.entries.mapNotNull { key ->
                val limitationJson: JSONObject? = json.optJSONObject(key.value)
                limitationJson?.let { limitations.put(key, FeatureLimitation(it)) }
            }
            limitations
        }

        16 -> {
            val sections = data as List<*>
            val json = JSONObject()
            // RemoteSectionSerializer writes each RemoteSection. The list is serialized to a
            // string and parsed back as a JSONArray.
            val gson = GsonBuilder()
                .registerTypeAdapter(
                    RemoteSection::class.java,
                    RemoteSectionSerializer()
                )
                .create()
            val sectionsJson = sections.toJson(gson)
            // If that string is not a valid JSON array, the failure is swallowed and an empty
            // object without data is returned.
            runCatching { json.put("data", JSONArray(sectionsJson)) }
            json
        }

        17 -> {
            val taskItemModel = data as RemoteTask
            @Suppress("UNCHECKED_CAST")
            Task(
                id = taskItemModel.id,
                name = taskItemModel.name,
                playlistsIds = taskItemModel.playlistsIds,
                playlistTaskId = taskItemModel.playlistTaskId,
                isDemo = taskItemModel.isDemo,
                operations = buildList {
                    // Each operation goes through taskSeparationTypeMapper (to its DTO) and then
                    // operationTypeMapper. The result is cast unchecked to a list and
                    // flattened into operations.
                    for (operationModel in taskItemModel.operations) {
                        addAll(
                            OperationMapper.operationTypeMapper.map(
                                null,
                                OperationMapper.taskSeparationTypeMapper.map(null, operationModel)
                            ) as List<Nothing>
                        )
                    }
                },
                availableMetadataTypes = taskItemModel.availableMetadataTypes,
                isOwner = taskItemModel.isOwner,
                isRecord = taskItemModel.isRecord,
            )
        }

        18 -> {
            // The cast to a Section list is unchecked, so a non-Section element throws
            // ClassCastException only when map reaches it. The fourth RemoteSection argument is
            // null, as in the JSON sections branch.
            @Suppress("UNCHECKED_CAST")
            (data as List<Section>)
                .map { section ->
                    RemoteSection(section.label, section.startTime, section.endTime, null)
                }
        }

        19 -> {
            val member = data as SetlistMemberEntity
            // A null name or avatarUrl becomes an empty string, and id, memberId and isCreator are
            // copied as they are.
            SetlistMember(
                id = member.id,
                memberId = member.memberId,
                name = member.name.orEmpty(),
                avatarUrl = member.avatarUrl.orEmpty(),
                isCreator = member.isCreator
            )
        }

        20 -> {
            val separationType = data as TaskSeparationType
            // This is a reverse lookup in inputToSeparation: it takes the first input type, in the
            // map's iteration order, whose value equals separationType. firstNotNullOf throws
            // NoSuchElementException when no entry maps to it.
            val inputType = (InputToSeparationTypeMap.inputToSeparation as Map<OperationInputType, TaskSeparationType>)
                .firstNotNullOf { (key, value) -> if (value == separationType) key else null }
            // The factory builds input data for the found type, which then becomes an
            // OperationInput exactly as in the operation-input branch.
            val inputData = OperationInputFactory.create(inputType).createInputData()
            val name = inputData.name.toOperationName()
            val input = inputData.params.toApolloOptional()
            OperationInput(name, input)
        }

        21 -> {
            val separationType = data as TaskSeparationType
            // The list always holds two inputs in this order: the beat-chords operation first,
            // then the input for separationType from the TaskSeparationMapper branch. An unmapped
            // separation type therefore throws here too.
            val inputs = mutableListOf(
                OperationInputMapper.map(
                    null,
                    OperationInputFactory.create(OperationInputType.BeatChords).createInputData()
                ) as OperationInput
            )
            inputs.add(TaskSeparationMapper.map(null, separationType) as OperationInput)
            inputs
        }

        22 -> {
            val trackStateEntity = data as TrackStateEntity
            // This is a field-by-field copy, identical to the per-track mapping inside the
            // mixer-state branch.
            TrackState(
                type = trackStateEntity.type,
                isActivated = trackStateEntity.isActivated,
                volume = trackStateEntity.volume,
                leftVolume = trackStateEntity.leftVolume,
                rightVolume = trackStateEntity.rightVolume,
                trackId = trackStateEntity.trackId,
                trackRole = trackStateEntity.trackRole,
                volumeBeforeSliding = trackStateEntity.volumeBeforeSliding,
                isBlocked = trackStateEntity.isBlocked
            )
        }

        else -> {
            // Reached for mapperType 23 and for any value outside 0 to 22.
            val preferences = data as UserPreferences
            // collaboration may be null, in which case null push and email are passed on as absent values.
            val communication = preferences.communication
            // The activity, updates and collaboration wrappers are always present because their
            // input objects are non-null. Only the inner push and email flags can be absent.
            val communicationInput = UserPrefCommInput(
                activity = Optional.presentIfNotNull(
                    UserPrefCommActivityInput(
                        push = Optional.presentIfNotNull(communication.activity.push),
                        email = Optional.presentIfNotNull(communication.activity.email),
                    ),
                ),
                updates = Optional.presentIfNotNull(
                    UserPrefCommUpdatesInput(
                        push = Optional.presentIfNotNull(communication.updates.push),
                        email = Optional.presentIfNotNull(communication.updates.email),
                    ),
                ),
                collaboration = Optional.presentIfNotNull(
                    UserPrefCommCollaborationInput(
                        push = Optional.presentIfNotNull(communication.collaboration?.push),
                        email = Optional.presentIfNotNull(communication.collaboration?.email),
                    ),
                ),
            )
            // The preference's hideFromPlaylist value is sent as hideFromLibrary.
            val demoPlaylistInput = UserPrefDemoPlaylistInput(
                hideFromLibrary = preferences.demoPlaylist.hideFromPlaylist.toApolloOptional(),
            )
            UserPrefInput(
                communication = communicationInput.toApolloOptional(),
                demoPlaylist = demoPlaylistInput.toApolloOptional(),
            )
        }
    }

    /**
     * The companion holds shared instances, one per mapperType. map keeps no mutable state, so
     * each instance is reused across calls. The operation-list branch calls OperationInputMapper
     * and TaskSeparationMapper through these fields.
     */
    companion object {
        @JvmField
        val ExperimentConversionMapper = ModelMapper(0)

        @JvmField
        val ChordLevelMapper = ModelMapper(1)

        @JvmField
        val DeleteUserArgsMapper = ModelMapper(2)

        @JvmField
        val FeatureConfigJsonMapper = ModelMapper(3)

        @JvmField
        val FeatureFlagsMapper = ModelMapper(4)

        @JvmField
        val BpmMapper = ModelMapper(5)

        @JvmField
        val BeatsMapper = ModelMapper(6)

        @JvmField
        val GoalsMapper = ModelMapper(7)

        @JvmField
        val BeatChordsMapper = ModelMapper(8)

        @JvmField
        val RemoteBeatsChordsMapper = ModelMapper(9)

        @JvmField
        val SectionsJsonMapper = ModelMapper(10)

        @JvmField
        val MixerStateMapper = ModelMapper(11)

        @JvmField
        val OperationInputMapper = ModelMapper(12)

        @JvmField
        val OperationInputTypeMapper = ModelMapper(13)

        @JvmField
        val OperationStatusFilterMapper = ModelMapper(14)

        @JvmField
        val FeatureLimitationsMapper = ModelMapper(15)

        @JvmField
        val RemoteSectionsJsonMapper = ModelMapper(16)

        @JvmField
        val TaskMapper = ModelMapper(17)

        @JvmField
        val SectionMapper = ModelMapper(18)

        @JvmField
        val SetlistMemberMapper = ModelMapper(19)

        @JvmField
        val TaskSeparationMapper = ModelMapper(20)

        @JvmField
        val OperationInputListMapper = ModelMapper(21)

        @JvmField
        val TrackStateMapper = ModelMapper(22)

        /**
         * Any integer outside 0 to 22 reaches the same branch, and 23 is simply the one given a
         * name.
         */
        @JvmField
        val UserPrefsMapper = ModelMapper(23)

        /**
         * Reads the complex, simple and basic spellings of a chord; missing or non-string values are null.
         */
        @JvmStatic
        fun readChordVariants(
            json: JSONObject,
            complexKey: String,
            simpleKey: String,
            basicKey: String,
        ): ChordVariants {
            // Each key is read on its own, so any subset of the three spellings can be null.
            val complex = json.tryCast<String>(complexKey)
            val simple = json.tryCast<String>(simpleKey)
            val basic = json.tryCast<String>(basicKey)
            return ChordVariants(complex, simple, basic)
        }
    }
}

/**
 * Returns the value under [key] if present and of type [T], otherwise null.
 */
private inline fun <reified T> JSONObject.tryCast(key: String): T? =
    try {
        // has is checked first, so a missing key gives null instead of the exception get would
        // throw. as? T gives null for a value of another type, including JSONObject.NULL. Because
        // T is reified, the cast is checked at runtime, so callers chain Long, Int and Double to
        // accept a number however it was stored.
        if (has(key)) get(key) as? T else null
    } catch (e: Exception) {
        // Any other exception during lookup also yields null, so callers cannot tell a failure
        // from a missing key.
        null
    }

/** The complex, simple and basic spellings of one chord, each null when missing. */
data class ChordVariants(val complex: String?, val simple: String?, val basic: String?)
