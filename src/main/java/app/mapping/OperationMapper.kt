/*
 * Converts music-processing operation records between their stored entity, transport DTO, remote
 * and typed domain forms, and pulls file paths and values out of each operation's JSON result and
 * params. A single class holds all of these conversions, and the integer id given at construction
 * picks which one `map` performs. The companion keeps one shared instance per id, and branches
 * call each other through those instances: entity lists go entity to DTO to typed operations, and
 * the type dispatcher calls the per-type builders, which call the field extractors. Missing or
 * wrongly typed JSON keys become null, empty strings or defaults, but a `value` of the wrong class
 * makes the cast in its branch throw.
 */
package app.mapping

import ai.moises.data.ApiEndpoints
import ai.moises.data.datamapper.DataMapper
import ai.moises.data.datamapper.ModelMapper
import ai.moises.data.datamapper.StemTrackMapper
import ai.moises.data.model.BPM
import ai.moises.data.model.BeatsPath
import ai.moises.data.model.LocalBPMPath
import ai.moises.data.model.LyricsPath
import ai.moises.data.model.MetronomeSignature
import ai.moises.data.model.MetronomeTrack
import ai.moises.data.model.OperationStatus
import ai.moises.data.model.OperationType
import ai.moises.data.model.RemoteOperation
import ai.moises.data.model.SectionPath
import ai.moises.data.model.StemTrack
import ai.moises.data.model.TaskSeparationType
import ai.moises.data.model.TrackType
import ai.moises.data.model.entity.operation.OperationEntity
import ai.moises.data.model.operations.BPMOperation
import ai.moises.data.model.operations.BeatChordsOperation
import ai.moises.data.model.operations.FileMetadataOperation
import ai.moises.data.model.operations.LegacyBPMOperation
import ai.moises.data.model.operations.LyricsOperation
import ai.moises.data.model.operations.MetronomeOperation
import ai.moises.data.model.operations.Operation
import ai.moises.data.model.operations.OperationDTO
import ai.moises.data.model.operations.SectionsOperation
import ai.moises.data.model.operations.SeparateOperation
import ai.moises.data.model.operations.SongKeyOperation
import ai.moises.domain.chordtransposer.ChordCatalog
import ai.moises.extension.StringUtils
import ai.moises.extension.getDoubleField
import android.os.Bundle
import androidx.core.os.bundleOf
import java.util.Date
import kotlin.math.roundToLong
import org.json.JSONObject

/**
 * Implements `DataMapper` over untyped values, so each branch casts `value` to the input type it
 * expects, and callers cast the result back to the type that branch returns.
 */
class OperationMapper(
    @JvmField val mapperId: Int,
) : DataMapper<Any?, Any?> {
    /**
     * Shared instances whose ids match the `when` branches in `map`; id 14 has no branch of its
     * own and reaches the fallback branch, so `remoteOperationMapper` builds an `OperationEntity`.
     */
    companion object {
        @JvmField val metronomeOperationMapper = OperationMapper(0)
        @JvmField val beatChordsPathMapper = OperationMapper(1)
        @JvmField val beatsPathMapper = OperationMapper(2)
        @JvmField val metronomeTracksMapper = OperationMapper(3)
        @JvmField val songKeyMapper = OperationMapper(4)
        @JvmField val operationTypeMapper = OperationMapper(5)
        @JvmField val entityListMapper = OperationMapper(6)
        @JvmField val entityToDtoMapper = OperationMapper(7)
        @JvmField val fileMetadataMapper = OperationMapper(8)
        @JvmField val bpmDetectMapper = OperationMapper(9)
        @JvmField val lyricsMapper = OperationMapper(10)
        @JvmField val sectionsMapper = OperationMapper(11)
        @JvmField val separateMapper = OperationMapper(12)
        @JvmField val taskSeparationTypeMapper = OperationMapper(13)
        @JvmField val remoteOperationMapper = OperationMapper(14)
    }

    override fun map(
        params: Bundle?,
        value: Any?,
    ): Any? {
        // The mapping done is chosen by the id of the shared instance; any other id maps a remote operation to an entity.
        return when (mapperId) {
            // Expands one beats-and-chords DTO into four operations (metronome, song key, beat
            // chords and BPM), all sharing its id, name, status, ownership and timestamps, with
            // each payload read by its own extractor instance.
            0 -> {
                val operation = value as OperationDTO
                val metronomeTracks = metronomeTracksMapper.map(null, operation) as List<MetronomeTrack>
                // In the BPM entry, `result.bpm` is read as any `Number` and widened to a double,
                // and `result.files.local_bpm` becomes the local BPM path; either is null when
                // absent or of another type.
                listOf(
                    MetronomeOperation(
                        operation.id,
                        operation.name,
                        operation.status,
                        operation.outdated,
                        operation.outdatedReason,
                        operation.isOwner,
                        operation.createdAt,
                        metronomeTracks,
                    ),
                    SongKeyOperation(
                        operation.id,
                        operation.name,
                        operation.status,
                        operation.outdated,
                        operation.outdatedReason,
                        operation.isOwner,
                        operation.createdAt,
                        songKeyMapper.map(null, operation) as String?,
                    ),
                    BeatChordsOperation(
                        operation.outdatedReason,
                        operation.status,
                        operation.id,
                        operation.name,
                        (beatsPathMapper.map(null, operation) as BeatsPath).value,
                        beatChordsPathMapper.map(null, operation) as String,
                        operation.createdAt,
                        operation.outdated,
                        operation.isOwner,
                    ),
                    BPMOperation(
                        operation.id,
                        operation.name,
                        operation.status,
                        operation.createdAt,
                        operation.outdated,
                        operation.outdatedReason,
                        operation.isOwner,
                        (value.result?.runCatching { get("bpm") as? Number }?.getOrNull())?.let { BPM(it.toDouble()) },
                        value.result?.runCatching { get("files") as? JSONObject }?.getOrNull()?.runCatching { get("local_bpm") as? String }?.getOrNull()?.let(::LocalBPMPath),
                    ),
                )
            }
            // Returns the beat-chords file path as a string that is never null: `files.beatChords`
            // is preferred, `files.chords` is the fallback, and an empty string is returned when
            // neither holds a string or the operation failed.
            1 -> {
                val operation = value as OperationDTO
                val chords =
                    if (operation.status != OperationStatus.Failed) {
                        // `JSONObject.get` throws on a missing key, so each lookup is wrapped in
                        // `runCatching`, and a failure or a non-string value falls through to the
                        // next `?:` alternative.
                        operation.result?.runCatching {
                            get("files") as? JSONObject
                        }?.getOrNull()?.runCatching {
                            get("beatChords") as? String
                        }?.getOrNull() ?: operation.result?.runCatching {
                            get("files") as? JSONObject
                        }?.getOrNull()?.runCatching {
                            get("chords") as? String
                        }?.getOrNull() ?: ""
                    } else {
                        ""
                    }
                chords
            }
            // Wraps `files.beats` in a `BeatsPath`, using an empty string when the key is missing
            // or the operation failed, so branch 0 can always read `.value`.
            2 -> {
                val operation = value as OperationDTO
                BeatsPath(
                    if (operation.status != OperationStatus.Failed) {
                        operation.result?.runCatching {
                            get("files") as? JSONObject
                        }?.getOrNull()?.runCatching {
                            get("beats") as? String
                        }?.getOrNull() ?: ""
                    } else {
                        ""
                    },
                )
            }
            // Builds at most one metronome track per `MetronomeSignature` value, keeping only
            // those whose file path is present and not blank.
            3 -> {
                val operation = value as OperationDTO
                val files =
                    operation.result?.runCatching {
                        get("files") as? JSONObject
                    }?.getOrNull()
                MetronomeSignature.values().mapNotNull { signature ->
                    val key =
                        when (signature) {
                            // Half and Double have their own result keys, and every other
                            // signature reads the plain `metronome` key.
                            MetronomeSignature.Half -> "metronome_half"
                            MetronomeSignature.Double -> "metronome_double"
                            else -> "metronome"
                        }
                    // Each track's URL is the download endpoint with the relative path appended,
                    // and the last two arguments are fixed at null and 0L.
                    files?.runCatching {
                        get(key) as? String
                    }?.getOrNull()?.takeUnless { it.isBlank() }?.let { path ->
                        MetronomeTrack(
                            operation.taskId,
                            operation.id,
                            ApiEndpoints.downloadUrl + path,
                            signature,
                            TrackType.Metronome,
                            null,
                            0L,
                        )
                    }
                }
            }
            // Yields the song key only when `result.key` parses as a chord that matches an entry
            // of `ChordCatalog.chordSet` ignoring case; otherwise null.
            4 -> {
                val operation = value as OperationDTO
                operation.result?.runCatching {
                    get("key") as? String
                }?.getOrNull()?.let {
                    // A key that `parseChord` cannot parse ends the `let` with null instead of
                    // being checked against the catalog.
                    val parsed = StringUtils.parseChord(it) ?: return@let null
                    parsed.takeIf { chord -> ChordCatalog.chordSet.any { item -> item.equals(chord, true) } }
                }
            }
            // Dispatches a DTO by its operation type and always returns a list, because
            // beats-and-chords yields several operations; types not listed here give an empty
            // list.
            5 -> {
                when ((value as OperationDTO).type) {
                    OperationType.BeatsChords -> metronomeOperationMapper.map(null, value) as List<Operation>
                    OperationType.BPMDetect -> listOf<Operation>(bpmDetectMapper.map(null, value) as Operation)
                    OperationType.Separate -> listOf<Operation>(separateMapper.map(null, value) as Operation)
                    OperationType.Lyrics -> listOf(lyricsMapper.map(null, value) as Operation)
                    OperationType.Sections -> listOf(sectionsMapper.map(null, value) as Operation)
                    OperationType.FileMetadata -> listOf(fileMetadataMapper.map(null, value) as Operation)
                    else -> emptyList<Operation>()
                }
            }
            // `flatMap` lets one stored entity become zero, one or several domain operations, so
            // the output list length can differ from the input length.
            6 -> {
                (value as List<OperationEntity>).flatMap {
                    operationTypeMapper.map(null, entityToDtoMapper.map(null, it)) as List<Operation>
                }
            }
            // Rebuilds a DTO from a stored row; `createdAt` is turned back into a `Date` from the
            // epoch milliseconds that the fallback branch stores.
            7 -> {
                val entity = value as OperationEntity
                OperationDTO(
                    entity.operationId,
                    entity.name,
                    entity.status,
                    Date(entity.createdAt),
                    entity.outdated,
                    entity.outdatedReason,
                    entity.isOwner,
                    entity.result,
                    entity.taskId,
                    entity.params,
                    entity.type,
                )
            }
            // The file metadata duration is the `duration` field times 1000, rounded to a long:
            // 12.3456 gives 12345.6, which rounds to 12346.
            8 -> {
                val operation = value as OperationDTO
                FileMetadataOperation(
                    operation.id,
                    operation.name,
                    operation.status,
                    operation.createdAt,
                    operation.outdated,
                    operation.outdatedReason,
                    operation.isOwner,
                    runCatching {
                        // A null result, or any exception raised while reading the field, gives
                        // 0L.
                        operation.result?.let { (getDoubleField("duration", it) * 1000.0).roundToLong() }
                    }.getOrNull() ?: 0L,
                )
            }
            // The legacy BPM is produced by `ModelMapper.BpmMapper` from the whole result object
            // and is null when the result is null.
            9 -> {
                val operation = value as OperationDTO
                LegacyBPMOperation(
                    operation.id,
                    operation.name,
                    operation.status,
                    operation.createdAt,
                    operation.outdated,
                    operation.outdatedReason,
                    operation.isOwner,
                    operation.result?.let { ModelMapper.BpmMapper.map(null, it) as Int? },
                )
            }
            // The lyrics file path comes from `result.files.lyrics` and the language from
            // `params.language`; each is null when missing or not a string.
            10 -> {
                val operation = value as OperationDTO
                LyricsOperation(
                    operation.id,
                    operation.name,
                    operation.status,
                    operation.createdAt,
                    operation.outdated,
                    operation.outdatedReason,
                    operation.isOwner,
                    operation.result?.runCatching {
                        get("files") as? JSONObject
                    }?.getOrNull()?.runCatching {
                        get("lyrics") as? String
                    }?.getOrNull()?.let { LyricsPath(it) },
                    operation.params?.runCatching {
                        get("language") as? String
                    }?.getOrNull(),
                )
            }
            // The name is trimmed here only, and the enhanced segments file is preferred over the
            // plain one, so `SectionPath` is null only when neither is a string.
            11 -> {
                val operation = value as OperationDTO
                SectionsOperation(
                    operation.id,
                    operation.name.trim(),
                    operation.status,
                    operation.createdAt,
                    operation.outdated,
                    operation.outdatedReason,
                    operation.isOwner,
                    operation.result?.runCatching {
                        get("files") as? JSONObject
                    }?.getOrNull()?.let { files ->
                        files.runCatching {
                            get("segments_enhanced") as? String
                        }?.getOrNull() ?: files.runCatching {
                            get("segments") as? String
                        }?.getOrNull()
                    }?.let { SectionPath(it) },
                )
            }
            // Gathers the separation-type input from params plus two stem track lists from
            // `StemTrackMapper`, the second one requested with a bundle naming the `filesAux` key.
            12 -> {
                val operation = value as OperationDTO
                val stemTypeMapper = operation.params?.let { ModelMapper.OperationInputTypeMapper.map(null, it) as TaskSeparationType? }

                // Both lists may be null, since the casts are to nullable list types.
                val stemTracks = StemTrackMapper.map(null, operation) as List<StemTrack>?
                val browseStemTracks = StemTrackMapper.getStemTracks(
                    operation,
                    bundleOf("FILES_KEY_EXTRA" to "filesAux"),
                ) as ArrayList<StemTrack>?
                val maxDurationWasCapped =
                    operation.params?.runCatching {
                        get("context") as? JSONObject
                    }?.getOrNull()
                        ?.runCatching {
                            get("maxDurationWasCapped") as? Boolean
                        }?.getOrNull() == true

                // `maxDurationWasCapped` is true only when `params.context.maxDurationWasCapped`
                // holds boolean true; a missing context, missing key or other value type gives
                // false.
                SeparateOperation(
                    operation.id,
                    operation.name,
                    operation.status,
                    operation.outdated,
                    operation.outdatedReason,
                    operation.isOwner,
                    operation.createdAt,
                    stemTracks,
                    browseStemTracks,
                    stemTypeMapper,
                    maxDurationWasCapped,
                )
            }
            // Copies a remote operation into a DTO field by field, with no defaults applied.
            13 -> {
                val operation = value as RemoteOperation
                OperationDTO(
                    operation.id,
                    operation.name,
                    operation.status,
                    operation.createdAt,
                    operation.outdated,
                    operation.outdatedReason,
                    operation.isOwner,
                    operation.result,
                    operation.taskId,
                    operation.params,
                    operation.type,
                )
            }
            else -> {
                // Builds a new entity with `id` set to 0L; a missing creation date falls back to
                // the current time, `updatedAt` is always set to now, and a null status is stored
                // as `Queued`.
                val operation = value as RemoteOperation
                OperationEntity(
                    id = 0L,
                    taskId = operation.taskId,
                    createdAt = operation.createdAt?.time ?: System.currentTimeMillis(),
                    updatedAt = System.currentTimeMillis(),
                    operationId = operation.id,
                    name = operation.name,
                    status = operation.status ?: OperationStatus.Queued,
                    outdated = operation.outdated,
                    outdatedReason = operation.outdatedReason,
                    isOwner = operation.isOwner,
                    type = operation.type,
                    result = operation.result,
                    params = operation.params,
                )
            }
        }
    }
}
