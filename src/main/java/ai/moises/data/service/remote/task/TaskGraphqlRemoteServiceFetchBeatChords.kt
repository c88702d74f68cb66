package ai.moises.data.service.remote.task

import ai.moises.data.model.BeatChord
import com.apollographql.apollo3.cache.normalized.FetchPolicy

// Any failure while loading the beat chords yields null.
private suspend fun TaskGraphqlRemoteService.fetchBeatChordsOrNull(beatsChordsPath: String): List<BeatChord>? =
    try {
        // CacheFirst serves a cached result when one exists, so repeated loads of the same path
        // skip the network.
        getBeatChords(beatsChordsPath, FetchPolicy.CacheFirst).chords
    } catch (e: Exception) {
        null
    }
